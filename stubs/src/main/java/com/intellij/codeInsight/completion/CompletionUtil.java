// Stand-in for IntelliJ Platform's CompletionUtil: the dummy identifier, and the element of the real file that one of the completion copy stands for.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class CompletionUtil {
  public static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";
  public static final String DUMMY_IDENTIFIER_TRIMMED = DUMMY_IDENTIFIER.trim();
  /** On a completion copy: where the dummy identifier was inserted. */
  static final Key<Integer> DUMMY_OFFSET = Key.create("completion.dummy.offset");

  /** The element of the same class over the same text (the dummy identifier taken out), or null. */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getOriginalElement(T element) {
    PsiFile copy = element == null ? null : element.getContainingFile();
    Integer dummy = copy == null ? null : copy.getUserData(DUMMY_OFFSET);
    if (dummy == null) return element;
    TextRange range = element.getTextRange();
    int start = translate(range.getStartOffset(), dummy), end = translate(range.getEndOffset(), dummy);
    if (start == end && !range.isEmpty()) return null;
    PsiFile original = copy.getOriginalFile();
    for (PsiElement e = original.findElementAt(start); e != null && e != original; e = e.getParent()) {
      TextRange r = e.getTextRange();
      if (r.getStartOffset() != start || r.getEndOffset() > end) break;
      if (r.getEndOffset() == end && e.getClass() == element.getClass()) return (T)e;
    }
    return null;
  }

  private static int translate(int offset, int dummy) {
    return offset <= dummy ? offset : Math.max(dummy, offset - DUMMY_IDENTIFIER.length());
  }
}
