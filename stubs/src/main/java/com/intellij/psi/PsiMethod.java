// Stand-in for IntelliJ's PsiMethod: a method.
package com.intellij.psi;

public interface PsiMethod extends PsiMember {
  PsiMethod[] EMPTY_ARRAY = new PsiMethod[0];
  PsiParameter[] getParameters();
  boolean isConstructor();
  PsiType getReturnType();
}
