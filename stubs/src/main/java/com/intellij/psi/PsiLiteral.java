// Stand-in for IntelliJ's PsiLiteral: a literal.
package com.intellij.psi;

public interface PsiLiteral extends PsiElement {
  Object getValue();
}
