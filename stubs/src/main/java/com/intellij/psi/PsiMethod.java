// Stand-in for IntelliJ IDEA's PsiMethod: a method, constructor or annotation attribute.
package com.intellij.psi;

public interface PsiMethod extends PsiMember {
  PsiMethod[] EMPTY_ARRAY = new PsiMethod[0];
  PsiParameter[] getParameters();
  boolean isConstructor();
  /** Null for a constructor. */
  PsiType getReturnType();
  /** An annotation attribute's default value, or null. */
  PsiAnnotationMemberValue getDefaultValue();
}
