// Stand-in for IntelliJ's PsiJavaPatterns: Java declaration patterns.
package com.intellij.patterns;

import com.intellij.patterns.PsiModifierListOwnerPattern.Capture;
import com.intellij.psi.*;

public class PsiJavaPatterns {
  public static PsiClassPattern psiClass() { return new PsiClassPattern(); }

  public static Capture<PsiMethod> psiMethod() { return new Capture<>(PsiMethod.class); }

  public static Capture<PsiField> psiField() { return new Capture<>(PsiField.class); }

  public static PsiAnnotationPattern psiAnnotation() { return new PsiAnnotationPattern(); }
}
