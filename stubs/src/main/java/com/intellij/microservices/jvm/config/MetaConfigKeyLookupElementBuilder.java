// Stand-in for the Microservices plug-in's MetaConfigKeyLookupElementBuilder: a key's lookup.
package com.intellij.microservices.jvm.config;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiType;

public final class MetaConfigKeyLookupElementBuilder {
  public static LookupElementBuilder create(MetaConfigKey key, String lookupString) {
    PsiType type = key.getEffectiveValueType();
    return LookupElementBuilder.create(key, lookupString).withTypeText(type == null ? null : type.getPresentableText());
  }
}
