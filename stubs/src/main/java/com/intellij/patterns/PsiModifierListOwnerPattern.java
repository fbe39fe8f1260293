// Stand-in for IntelliJ's PsiModifierListOwnerPattern: declarations by annotation and modifiers.
package com.intellij.patterns;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.util.ProcessingContext;

import java.util.Arrays;
import java.util.function.Predicate;

public class PsiModifierListOwnerPattern<T extends PsiModifierListOwner, Self extends PsiModifierListOwnerPattern<T, Self>> extends PsiElementPattern<T, Self> {
  protected PsiModifierListOwnerPattern(Class<T> aClass) { super(aClass); }

  public Self withAnnotation(String qualifiedName) { return with(condition("withAnnotation", t -> AnnotationUtil.isAnnotated(t, qualifiedName, 0))); }

  public Self withoutModifiers(String... modifiers) { return with(condition("withoutModifiers", t -> Arrays.stream(modifiers).noneMatch(t::hasModifierProperty))); }

  static <T> PatternCondition<T> condition(String name, Predicate<T> test) {
    return new PatternCondition<>(name) {
      @Override public boolean accepts(T t, ProcessingContext context) { return test.test(t); }
    };
  }

  public static class Capture<T extends PsiModifierListOwner> extends PsiModifierListOwnerPattern<T, Capture<T>> {
    public Capture(Class<T> aClass) { super(aClass); }
  }
}
