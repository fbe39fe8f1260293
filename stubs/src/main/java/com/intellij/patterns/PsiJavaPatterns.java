// Stand-in for IntelliJ IDEA's PsiJavaPatterns: patterns of Java declarations and annotations.
package com.intellij.patterns;

import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;

public class PsiJavaPatterns extends PlatformPatterns {
  public static PsiClassPattern psiClass() {
    return new PsiClassPattern();
  }

  public static PsiModifierListOwnerPattern.Capture<PsiMethod> psiMethod() {
    return new PsiModifierListOwnerPattern.Capture<>(PsiMethod.class);
  }

  public static PsiModifierListOwnerPattern.Capture<PsiField> psiField() {
    return new PsiModifierListOwnerPattern.Capture<>(PsiField.class);
  }

  public static PsiAnnotationPattern psiAnnotation() {
    return new PsiAnnotationPattern();
  }
}
