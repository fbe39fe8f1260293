// Stand-in for IntelliJ IDEA's PsiModifierListOwnerPattern: declarations by annotation and modifiers.
package com.intellij.patterns;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.util.ProcessingContext;

public class PsiModifierListOwnerPattern<T extends PsiModifierListOwner, Self extends PsiModifierListOwnerPattern<T, Self>> extends PsiElementPattern<T, Self> {
  protected PsiModifierListOwnerPattern(Class<T> aClass) {
    super(aClass);
  }

  public Self withAnnotation(String qualifiedName) {
    return with(new PatternCondition<T>("withAnnotation") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return AnnotationUtil.isAnnotated(t, qualifiedName, 0);
      }
    });
  }

  public Self withoutModifiers(String... modifiers) {
    return with(new PatternCondition<T>("withoutModifiers") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        for (String modifier : modifiers) if (t.hasModifierProperty(modifier)) return false;
        return true;
      }
    });
  }

  public static class Capture<T extends PsiModifierListOwner> extends PsiModifierListOwnerPattern<T, Capture<T>> {
    public Capture(Class<T> aClass) {
      super(aClass);
    }
  }
}
