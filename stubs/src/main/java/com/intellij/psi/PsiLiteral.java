// Stand-in for IntelliJ IDEA's PsiLiteral: a literal and its value.
package com.intellij.psi;

public interface PsiLiteral extends PsiElement {
  Object getValue();
}
