// Stand-in for the YAML plug-in's YAMLPsiElement: any element of a YAML tree.
package org.jetbrains.yaml.psi;

/**
 * Declares no methods, unlike the plug-in's, which has getYAMLElements.
 */
public interface YAMLPsiElement extends com.intellij.psi.PsiElement {}
