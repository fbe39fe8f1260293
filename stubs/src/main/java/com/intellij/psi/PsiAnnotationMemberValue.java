// Stand-in for IntelliJ IDEA's PsiAnnotationMemberValue: an annotation attribute's value.
package com.intellij.psi;

public interface PsiAnnotationMemberValue extends PsiElement {
}
