// Stand-in for IntelliJ's PsiNameValuePair: an annotation attribute.
package com.intellij.psi;

public interface PsiNameValuePair extends PsiElement {
  PsiNameValuePair[] EMPTY_ARRAY = new PsiNameValuePair[0];
  String getName();
  PsiAnnotationMemberValue getValue();
  default String getAttributeName() { return getName() == null ? "value" : getName(); }
}
