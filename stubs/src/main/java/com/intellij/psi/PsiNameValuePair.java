// Stand-in for IntelliJ IDEA's PsiNameValuePair: one attribute of an annotation.
package com.intellij.psi;

public interface PsiNameValuePair extends PsiElement {
  PsiNameValuePair[] EMPTY_ARRAY = new PsiNameValuePair[0];
  /** Null when written without a name. */
  String getName();
  PsiAnnotationMemberValue getValue();

  default String getAttributeName() { return getName() == null ? "value" : getName(); }
}
