// Stand-in for IntelliJ's CompletionUtil: dummy identifier, original elements.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;

public final class CompletionUtil {
  public static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ", DUMMY_IDENTIFIER_TRIMMED = DUMMY_IDENTIFIER.trim();

  /** The original file's element of the same class and text; null if none. */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getOriginalElement(T element) {
    PsiFile copy = element.getContainingFile(), original = copy.getOriginalFile();
    int dummyOffset = copy.getText().indexOf(DUMMY_IDENTIFIER);
    int start = translate(element.getTextRange().getStartOffset(), dummyOffset), end = translate(element.getTextRange().getEndOffset(), dummyOffset);
    for (PsiElement e = original.findElementAt(start); e != null && e != original; e = e.getParent()) {
      TextRange r = e.getTextRange();
      if (r.getStartOffset() != start || r.getEndOffset() > end) break;
      if (r.getEndOffset() == end && e.getClass() == element.getClass()) return (T)e;
    }
    return null;
  }

  private static int translate(int offset, int dummyOffset) { return offset <= dummyOffset || dummyOffset < 0 ? offset : Math.max(dummyOffset, offset - DUMMY_IDENTIFIER.length()); }
}
