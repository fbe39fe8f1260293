// Stand-in for IntelliJ Platform's PsiNameIdentifierOwner: a named declaration and its name token.
package com.intellij.psi;

public interface PsiNameIdentifierOwner extends PsiElement {
  String getName();
  PsiElement getNameIdentifier();
}
