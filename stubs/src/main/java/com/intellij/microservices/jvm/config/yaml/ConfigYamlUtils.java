// Stand-in for the Microservices plug-in's ConfigYamlUtils: YAML key completion helpers.
package com.intellij.microservices.jvm.config.yaml;

import com.intellij.codeInsight.completion.*;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.microservices.jvm.config.MetaConfigKey;
import com.intellij.microservices.jvm.config.MetaConfigKeyManager;
import com.intellij.psi.PsiElement;

import java.util.List;

public final class ConfigYamlUtils {
  public static void addCompletionAddIfNeeded(CompletionParameters parameters, CompletionResultSet result) {}

  /** For `greeting.co` typed below `quarkus:`, the keys under `quarkus.greeting`, named from `greeting`; none at the top. */
  public static List<LookupElement> getCurrentLineKeyComponents(PsiElement element, MetaConfigKeyManager.ConfigKeyNameBinder binder,
                                                                String parentQualifiedName, List<? extends MetaConfigKey> keys) {
    String typed = element.getText().split(CompletionUtil.DUMMY_IDENTIFIER_TRIMMED, -1)[0];
    int dot = typed.lastIndexOf('.'), skip = parentQualifiedName.split("\\.").length;
    if (dot < 0 || parentQualifiedName.isEmpty()) return List.of();
    return keys.stream().filter(key -> binder.matchesPrefix(key, parentQualifiedName + "." + typed.substring(0, dot)))
      .map(key -> (LookupElement)key.getPresentation().getLookupElement(key.getName().split("\\.", skip + 1)[skip])).toList();
  }
}
