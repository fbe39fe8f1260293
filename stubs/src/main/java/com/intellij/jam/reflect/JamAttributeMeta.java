// Stand-in for IntelliJ's JamAttributeMeta: an attribute and how it reads.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiLiteral;

import java.util.Arrays;
import java.util.function.Function;

public final class JamAttributeMeta<T> {
  final String myName;
  final Function<PsiAnnotationMemberValue, T> myConverter;

  private JamAttributeMeta(String name, Function<PsiAnnotationMemberValue, T> converter) { myName = name; myConverter = converter; }

  public static JamAttributeMeta<String> singleString(String name) { return literal(name, String.class); }

  public static JamAttributeMeta<Integer> singleInteger(String name) { return literal(name, Integer.class); }

  private static <T> JamAttributeMeta<T> literal(String name, Class<T> type) {
    // This stub reads only a literal of the exact type; IntelliJ also evaluates constant
    // references and constant expressions.
    return new JamAttributeMeta<>(name, v -> v instanceof PsiLiteral l && type.isInstance(l.getValue()) ? type.cast(l.getValue()) : null);
  }

  public static <E extends Enum<E>> JamAttributeMeta<E> singleEnum(String name, Class<E> enumClass) {
    return new JamAttributeMeta<>(name, v -> Arrays.stream(enumClass.getEnumConstants())
      .filter(e -> v.getText().trim().matches("(.*\\.)?" + e.name())).findFirst().orElse(null));
  }
}
