// Stand-in for IntelliJ IDEA's PsiArrayInitializerMemberValue: "{a, b}" as an annotation value.
package com.intellij.psi;

public interface PsiArrayInitializerMemberValue extends PsiAnnotationMemberValue {
  PsiAnnotationMemberValue[] getInitializers();
}
