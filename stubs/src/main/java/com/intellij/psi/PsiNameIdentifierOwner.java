// Stand-in for IntelliJ's PsiNameIdentifierOwner: a named declaration.
package com.intellij.psi;

public interface PsiNameIdentifierOwner extends PsiElement {
  String getName();
  PsiElement getNameIdentifier();
}
