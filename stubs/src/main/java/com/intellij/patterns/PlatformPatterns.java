// Stand-in for IntelliJ's PlatformPatterns: factories of PSI patterns.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.Arrays;

public class PlatformPatterns {
  public static PsiElementPattern.Capture<PsiElement> psiElement() { return new PsiElementPattern.Capture<>(PsiElement.class); }
  public static <T extends PsiElement> PsiElementPattern.Capture<T> psiElement(Class<T> aClass) { return new PsiElementPattern.Capture<>(aClass); }

  @SafeVarargs
  public static <E> ElementPattern<E> or(ElementPattern<? extends E>... patterns) {
    return new ElementPattern<>() {
      @Override public boolean accepts(Object o) { return accepts(o, new ProcessingContext()); }
      @Override public boolean accepts(Object o, ProcessingContext context) { return Arrays.stream(patterns).anyMatch(p -> p.accepts(o, context)); }
    };
  }
}
