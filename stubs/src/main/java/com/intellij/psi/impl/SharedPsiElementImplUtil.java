// Stand-in for IntelliJ's SharedPsiElementImplUtil: references at an offset.
package com.intellij.psi.impl;

import com.intellij.psi.*;

import java.util.*;

public final class SharedPsiElementImplUtil {
  public static List<PsiReference> findReferencesAt(PsiFile file, int offset) {
    List<PsiReference> result = new ArrayList<>();
    for (PsiElement element = file.findElementAt(offset); element != null && element != file; element = element.getParent()) {
      for (PsiReference reference : element.getReferences()) {
        if (reference.getRangeInElement().containsOffset(offset - element.getTextRange().getStartOffset())) result.add(reference);
      }
    }
    return result;
  }
}
