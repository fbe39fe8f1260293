// Stand-in for IntelliJ's PsiElementResolveResult: a resolve result holding an element.
package com.intellij.psi;

import java.util.*;

public record PsiElementResolveResult(PsiElement getElement) implements ResolveResult {
  /**
   * Always true; IntelliJ's class takes a validity flag.
   */
  @Override public boolean isValidResult() { return true; }

  public static ResolveResult[] createResults(Collection<? extends PsiElement> elements) {
    return elements.stream().map(PsiElementResolveResult::new).toArray(ResolveResult[]::new);
  }

  public static ResolveResult[] createResults(PsiElement... elements) { return createResults(Arrays.asList(elements)); }
}
