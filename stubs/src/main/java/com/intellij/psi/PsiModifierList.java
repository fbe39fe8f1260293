// Stand-in for IntelliJ IDEA's PsiModifierList: the annotations and modifier keywords of a declaration.
package com.intellij.psi;

public interface PsiModifierList extends PsiElement {
  /** Written or implied (e.g. public for an interface method). */
  boolean hasModifierProperty(String name);
  PsiAnnotation[] getAnnotations();
  PsiAnnotation findAnnotation(String qualifiedName);
  /** Adds "@a.B(x = 1)" first in the list, on its own line. */
  PsiAnnotation addAnnotation(String annotationText);
}
