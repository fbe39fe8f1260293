// Stand-in for IntelliJ's PsiPolyVariantReferenceBase: a poly-variant reference over a range.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiPolyVariantReferenceBase<T extends PsiElement> extends PsiReferenceBase.Poly<T> {
  public PsiPolyVariantReferenceBase(T element, TextRange rangeInElement, boolean soft) { super(element, rangeInElement, soft); }
  public PsiPolyVariantReferenceBase(T element, TextRange rangeInElement) { super(element, rangeInElement, false); }
  public PsiPolyVariantReferenceBase(T element, boolean soft) { super(element, soft); }
}
