// Stand-in for IntelliJ's PsiAnnotationParameterList: "(a = 1)".
package com.intellij.psi;

public interface PsiAnnotationParameterList extends PsiElement {
  PsiNameValuePair[] getAttributes();
}
