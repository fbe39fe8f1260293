// Stand-in for IntelliJ IDEA's PsiMember: a class, field or method.
package com.intellij.psi;

public interface PsiMember extends PsiModifierListOwner, PsiNameIdentifierOwner {
  PsiClass getContainingClass();
}
