// Stand-in for the Microservices plug-in's ConfigYamlUtils: YAML key completion helpers.
package com.intellij.microservices.jvm.config.yaml;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.microservices.jvm.config.MetaConfigKey;
import com.intellij.microservices.jvm.config.MetaConfigKeyManager;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public final class ConfigYamlUtils {
  public static void addCompletionAddIfNeeded(CompletionParameters parameters, CompletionResultSet result) {
  }

  /**
   * For a dotted key typed on the line below a parent key (`greeting.co` below `quarkus:`): the keys under what is typed
   * before the last dot, named relative to the parent (`greeting.count`). At the top the full names are the variants.
   */
  public static List<LookupElement> getCurrentLineKeyComponents(PsiElement element, MetaConfigKeyManager.ConfigKeyNameBinder binder,
                                                                String parentQualifiedName, List<? extends MetaConfigKey> keys) {
    List<LookupElement> result = new ArrayList<>();
    String text = element.getText();
    int dummy = text.indexOf(CompletionUtil.DUMMY_IDENTIFIER_TRIMMED);
    int dot = (dummy < 0 ? text : text.substring(0, dummy)).lastIndexOf('.');
    if (dot < 0 || parentQualifiedName.isEmpty()) return result;
    String prefix = parentQualifiedName + "." + text.substring(0, dot);
    int skip = parentQualifiedName.split("\\.").length;
    for (MetaConfigKey key : keys) {
      if (!binder.matchesPrefix(key, prefix)) continue;
      String[] parts = key.getName().split("\\.");
      result.add(key.getPresentation().getLookupElement(String.join(".", List.of(parts).subList(skip, parts.length))));
    }
    return result;
  }
}
