// Stand-in for IntelliJ's PsiMember: a class member.
package com.intellij.psi;

public interface PsiMember extends PsiModifierListOwner, PsiNameIdentifierOwner {
  PsiClass getContainingClass();
}
