// Stand-in for IntelliJ Platform's UExpressionPattern: conditions on a UExpression (an annotation attribute's value).
package com.intellij.patterns.uast;

import com.intellij.patterns.ObjectPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.psi.*;
import com.intellij.util.ProcessingContext;
import org.jetbrains.uast.UExpression;

public class UExpressionPattern<T extends UExpression, Self extends UExpressionPattern<T, Self>> extends ObjectPattern<T, Self> {
  protected UExpressionPattern(Class<T> aClass) { super(aClass); }

  /** The value (or an item of the array value) of that attribute of an annotation of that class. */
  public Self annotationParam(String annotationQualifiedName, String parameterName) {
    return with(new PatternCondition<T>("annotationParam") {
      public boolean accepts(T expression, ProcessingContext context) {
        PsiElement parent = expression.getSourcePsi().getParent();
        if (parent instanceof PsiArrayInitializerMemberValue) parent = parent.getParent();
        return parent instanceof PsiNameValuePair pair && pair.getAttributeName().equals(parameterName) &&
               pair.getParent().getParent() instanceof PsiAnnotation annotation && annotation.hasQualifiedName(annotationQualifiedName);
      }
    });
  }

  public static class Capture<T extends UExpression> extends UExpressionPattern<T, Capture<T>> {
    public Capture(Class<T> aClass) { super(aClass); }
  }
}
