// Stand-in for IntelliJ's PsiAnnotationMemberValue: an attribute value.
package com.intellij.psi;

public interface PsiAnnotationMemberValue extends PsiElement {}
