// Stand-in for IntelliJ Platform's SmartPsiElementPointer: finds its element again after a reparse.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();
}
