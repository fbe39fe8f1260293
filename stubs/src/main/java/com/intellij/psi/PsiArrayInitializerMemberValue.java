// Stand-in for IntelliJ's PsiArrayInitializerMemberValue: "{a, b}".
package com.intellij.psi;

public interface PsiArrayInitializerMemberValue extends PsiAnnotationMemberValue {
  PsiAnnotationMemberValue[] getInitializers();
}
