// Stand-in for IntelliJ IDEA's PsiVariable: a field or parameter with a type.
package com.intellij.psi;

public interface PsiVariable extends PsiModifierListOwner, PsiNameIdentifierOwner {
  PsiType getType();
}
