// Stand-in for IntelliJ's PsiParameter: a method parameter.
package com.intellij.psi;

public interface PsiParameter extends PsiModifierListOwner {
  PsiParameter[] EMPTY_ARRAY = new PsiParameter[0];
}
