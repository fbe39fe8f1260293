// Stand-in for IntelliJ Platform's JamAttributeMeta: an annotation attribute by name and how its value reads.
package com.intellij.jam.reflect;

import com.intellij.jam.JamAttributeElement;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiLiteral;

import java.util.Arrays;
import java.util.function.Function;

public final class JamAttributeMeta<T> {
  private final String myName;
  private final Function<PsiAnnotationMemberValue, T> myConverter;

  private JamAttributeMeta(String name, Function<PsiAnnotationMemberValue, T> converter) {
    myName = name;
    myConverter = converter;
  }

  public static JamAttributeMeta<String> singleString(String name) {
    return new JamAttributeMeta<>(name, v -> v instanceof PsiLiteral l && l.getValue() instanceof String s ? s : null);
  }

  public static JamAttributeMeta<Integer> singleInteger(String name) {
    return new JamAttributeMeta<>(name, v -> v instanceof PsiLiteral l && l.getValue() instanceof Number n ? n.intValue() : null);
  }

  /** The constant a reference like "NamingStrategy.VERBATIM" names. */
  public static <E extends Enum<E>> JamAttributeMeta<E> singleEnum(String name, Class<E> enumClass) {
    return new JamAttributeMeta<>(name, v -> {
      String text = v.getText().trim();
      return Arrays.stream(enumClass.getEnumConstants()).filter(e -> text.equals(e.name()) || text.endsWith("." + e.name())).findFirst().orElse(null);
    });
  }

  public String getAttributeName() {
    return myName;
  }

  JamAttributeElement<T> getElement(PsiAnnotationMemberValue value) {
    return new JamAttributeElement<>(value, value == null ? null : myConverter.apply(value));
  }
}
