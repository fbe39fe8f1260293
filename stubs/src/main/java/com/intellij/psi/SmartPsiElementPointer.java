// Stand-in for IntelliJ's SmartPsiElementPointer: a pointer to an element.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();
}
