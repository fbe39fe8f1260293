// Stand-in for IntelliJ Microservices' RelaxedNames: camelCase names as lower-case hyphen or underscore separated words.
package com.intellij.microservices.jvm.config;

public final class RelaxedNames {
  public static String camelCaseToHyphen(String name) {
    return separate(name, '-');
  }

  public static String camelCaseToUnderscore(String name) {
    return separate(name, '_');
  }

  /** "maxItems" -> "max-items", "HTTPServer" -> "http-server". */
  private static String separate(String name, char separator) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if (i > 0 && Character.isUpperCase(c) && (!Character.isUpperCase(name.charAt(i - 1)) ||
          i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))) && name.charAt(i - 1) != separator) {
        result.append(separator);
      }
      result.append(Character.toLowerCase(c));
    }
    return result.toString();
  }
}
