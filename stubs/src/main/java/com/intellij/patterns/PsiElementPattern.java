// Stand-in for IntelliJ's PsiElementPattern: conditions on a PsiElement and its parents.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

public class PsiElementPattern<T extends PsiElement, Self extends PsiElementPattern<T, Self>> extends ObjectPattern<T, Self> {
  protected PsiElementPattern(Class<T> aClass) { super(aClass); }

  public Self withSuperParent(int level, Class<? extends PsiElement> aClass) {
    return with(new PatternCondition<T>("withSuperParent") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        PsiElement element = t;
        for (int i = 0; i < level && element != null; i++) element = element.getParent();
        return aClass.isInstance(element);
      }
    });
  }

  public Self withParent(Class<? extends PsiElement> aClass) { return withSuperParent(1, aClass); }

  public static class Capture<T extends PsiElement> extends PsiElementPattern<T, Capture<T>> {
    public Capture(Class<T> aClass) { super(aClass); }
  }
}
