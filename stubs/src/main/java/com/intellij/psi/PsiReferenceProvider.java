// Stand-in for IntelliJ's PsiReferenceProvider: makes references for an element a pattern accepted.
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

public abstract class PsiReferenceProvider {
  public abstract PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context);
}
