// Stand-in for IntelliJ's PsiClassPattern: class declarations.
package com.intellij.patterns;

import com.intellij.psi.PsiClass;

public class PsiClassPattern extends PsiModifierListOwnerPattern<PsiClass, PsiClassPattern> {
  protected PsiClassPattern() { super(PsiClass.class); }

  public PsiClassPattern nonAnnotationType() { return with(condition("nonAnnotationType", c -> !c.isAnnotationType())); }
}
