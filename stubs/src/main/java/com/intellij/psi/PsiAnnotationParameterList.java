// Stand-in for IntelliJ IDEA's PsiAnnotationParameterList: the "(a = 1, b = 2)" of an annotation.
package com.intellij.psi;

public interface PsiAnnotationParameterList extends PsiElement {
  PsiNameValuePair[] getAttributes();
}
