// Stand-in for IntelliJ Platform's SharedPsiElementImplUtil: the references at an offset of a file, from the element there up to the file.
package com.intellij.psi.impl;

import com.intellij.psi.*;

import java.util.ArrayList;
import java.util.List;

public final class SharedPsiElementImplUtil {
  public static List<PsiReference> findReferencesAt(PsiFile file, int offset) {
    List<PsiReference> result = new ArrayList<>();
    for (PsiElement element = file.findElementAt(offset); element != null && element != file; element = element.getParent()) {
      int offsetInElement = offset - element.getTextRange().getStartOffset();
      for (PsiReference reference : element.getReferences()) {
        if (reference.getRangeInElement().containsOffset(offsetInElement)) result.add(reference);
      }
    }
    return result;
  }
}
