// Stand-in for IntelliJ's PsiReference: a range of an element that points to other elements.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface PsiReference {
  PsiReference[] EMPTY_ARRAY = new PsiReference[0];

  PsiElement getElement();

  TextRange getRangeInElement();

  PsiElement resolve();

  String getCanonicalText();

  boolean isReferenceTo(PsiElement element);

  Object[] getVariants();

  boolean isSoft();
}
