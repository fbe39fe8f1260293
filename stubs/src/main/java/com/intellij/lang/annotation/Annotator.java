// Stand-in for IntelliJ Platform's Annotator: annotates elements of a file into a holder.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

public interface Annotator {
  void annotate(PsiElement element, AnnotationHolder holder);
}
