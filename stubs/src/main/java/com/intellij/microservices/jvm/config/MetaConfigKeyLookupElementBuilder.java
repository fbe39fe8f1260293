// Stand-in for IntelliJ Microservices' MetaConfigKeyLookupElementBuilder: a completion item for a config key, typed by its value type.
package com.intellij.microservices.jvm.config;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiType;

public final class MetaConfigKeyLookupElementBuilder {
  public static LookupElementBuilder create(MetaConfigKey key, String lookupString) {
    PsiType type = key.getEffectiveValueType();
    return LookupElementBuilder.create(key, lookupString).withIcon(key.getPresentation().getIcon())
      .withTypeText(type == null ? null : type.getPresentableText());
  }
}
