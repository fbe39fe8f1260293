// Stand-in for IntelliJ IDEA's PsiAnnotationPattern: annotations by qualified name.
package com.intellij.patterns;

import com.intellij.psi.PsiAnnotation;
import com.intellij.util.ProcessingContext;

public class PsiAnnotationPattern extends PsiElementPattern<PsiAnnotation, PsiAnnotationPattern> {
  protected PsiAnnotationPattern() {
    super(PsiAnnotation.class);
  }

  public PsiAnnotationPattern qName(String qualifiedName) {
    return with(new PatternCondition<>("qName") {
      @Override
      public boolean accepts(PsiAnnotation annotation, ProcessingContext context) {
        return annotation.hasQualifiedName(qualifiedName);
      }
    });
  }
}
