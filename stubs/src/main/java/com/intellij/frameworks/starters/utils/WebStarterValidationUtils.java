// Stand-in for the Starters plug-in's WebStarterValidationUtils: common checks.
package com.intellij.frameworks.starters.utils;

import javax.lang.model.SourceVersion;
import java.util.Arrays;

public final class WebStarterValidationUtils {
  public static final TextValidationFunction CHECK_NOT_EMPTY = text -> text.isEmpty() ? "Field must be set" : null;
  public static final TextValidationFunction CHECK_NO_WHITESPACES =
    text -> text.chars().anyMatch(Character::isWhitespace) ? "Whitespaces are not allowed" : null;
  public static final TextValidationFunction CHECK_NO_RESERVED_WORDS = text -> Arrays.stream(text.split("\\."))
    .filter(SourceVersion::isKeyword).findFirst().map(word -> "'" + word + "' is a reserved word").orElse(null);
  public static final TextValidationFunction CHECK_PACKAGE_NAME = text -> SourceVersion.isName(text) ? null : "Not a Java package name";
  public static final TextValidationFunction CHECK_VERSION_FORMAT =
    text -> text.matches("[A-Za-z0-9][\\w.+-]*") ? null : "Only letters, digits, '.', '_', '+', '-' are allowed";
}
