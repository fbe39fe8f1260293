// Stand-in for the Microservices plug-in's ConfigYamlAccessor: walks the key values of a YAML element.
package com.intellij.microservices.jvm.config.yaml;

import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLPsiElement;

public final class ConfigYamlAccessor {
  /** Every key value below root in text order; with leavesOnly only those without key values below them. */
  public static boolean processAllKeys(YAMLPsiElement root, Processor<? super YAMLKeyValue> processor, boolean leavesOnly) {
    return PsiTreeUtil.findChildrenOfType(root, YAMLKeyValue.class).stream()
      .filter(keyValue -> !leavesOnly || PsiTreeUtil.findChildrenOfType(keyValue, YAMLKeyValue.class).isEmpty()).allMatch(processor::process);
  }
}
