// Stand-in for IntelliJ IDEA's PsiField: a field or enum constant.
package com.intellij.psi;

public interface PsiField extends PsiMember, PsiVariable {
  PsiField[] EMPTY_ARRAY = new PsiField[0];
}
