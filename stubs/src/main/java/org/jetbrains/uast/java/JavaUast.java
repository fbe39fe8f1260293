// Stand-in for IntelliJ Platform's Java UAST plug-in: UElements as thin views over the Java PSI.
package org.jetbrains.uast.java;

import com.intellij.psi.*;
import org.jetbrains.uast.*;

public final class JavaUast {
  /** The view of a method, annotation or annotation value, if it is of the class asked for. */
  public static <T extends UElement> T convert(PsiElement psi, Class<? extends T> aClass) {
    UElement result = psi instanceof PsiMethod m ? new Method(m) : psi instanceof PsiAnnotation a ? new Annotation(a)
                      : psi instanceof PsiAnnotationMemberValue v ? expression(v) : null;
    return aClass.isInstance(result) ? aClass.cast(result) : null;
  }

  private static UExpression expression(PsiAnnotationMemberValue value) {
    return value instanceof PsiLiteralExpression l && l.getValue() instanceof String ? new InjectionHost(l) : new Expression(value);
  }

  private record Method(PsiMethod getJavaPsi) implements UMethod {
    public UElement getUastAnchor() { return getJavaPsi::getNameIdentifier; }

    public PsiElement getSourcePsi() { return getJavaPsi; }
  }

  private record Annotation(PsiAnnotation getJavaPsi) implements UAnnotation {
    public PsiElement getSourcePsi() { return getJavaPsi; }

    public UExpression findAttributeValue(String name) {
      PsiAnnotationMemberValue value = getJavaPsi.findAttributeValue(name);
      return value == null ? null : expression(value);
    }
  }

  private record Expression(PsiElement getSourcePsi) implements UExpression {
    public Object evaluate() { return getSourcePsi instanceof PsiLiteral literal ? literal.getValue() : null; }
  }

  private record InjectionHost(PsiElement getSourcePsi) implements UInjectionHost {
    public Object evaluate() { return ((PsiLiteral)getSourcePsi).getValue(); }

    public PsiLanguageInjectionHost getPsiLanguageInjectionHost() { return (PsiLanguageInjectionHost)getSourcePsi; }
  }
}
