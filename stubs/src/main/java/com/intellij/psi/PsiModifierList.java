// Stand-in for IntelliJ's PsiModifierList: modifiers and annotations.
package com.intellij.psi;

public interface PsiModifierList extends PsiElement {
  boolean hasModifierProperty(String name);
  PsiAnnotation[] getAnnotations();
  PsiAnnotation addAnnotation(String annotationText);
}
