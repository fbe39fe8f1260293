// Stand-in for IntelliJ's PsiAnnotationPattern: annotations by name.
package com.intellij.patterns;

import com.intellij.psi.PsiAnnotation;

public class PsiAnnotationPattern extends PsiElementPattern<PsiAnnotation, PsiAnnotationPattern> {
  protected PsiAnnotationPattern() { super(PsiAnnotation.class); }

  public PsiAnnotationPattern qName(String qualifiedName) {
    return with(PsiModifierListOwnerPattern.<PsiAnnotation>condition("qName", a -> a.hasQualifiedName(qualifiedName)));
  }
}
