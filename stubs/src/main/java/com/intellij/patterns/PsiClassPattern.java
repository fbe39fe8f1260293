// Stand-in for IntelliJ IDEA's PsiClassPattern: class declarations.
package com.intellij.patterns;

import com.intellij.psi.PsiClass;
import com.intellij.util.ProcessingContext;

public class PsiClassPattern extends PsiModifierListOwnerPattern<PsiClass, PsiClassPattern> {
  protected PsiClassPattern() {
    super(PsiClass.class);
  }

  public PsiClassPattern nonAnnotationType() {
    return with(new PatternCondition<>("nonAnnotationType") {
      @Override
      public boolean accepts(PsiClass psiClass, ProcessingContext context) {
        return !psiClass.isAnnotationType();
      }
    });
  }
}
