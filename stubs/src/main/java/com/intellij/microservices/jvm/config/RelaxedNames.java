// Stand-in for the Microservices plug-in's RelaxedNames: camelCase to words.
package com.intellij.microservices.jvm.config;

public final class RelaxedNames {
  public static String camelCaseToHyphen(String name) { return separate(name, "-"); }

  public static String camelCaseToUnderscore(String name) { return separate(name, "_"); }

  /** "maxItems" -> "max-items", "HTTPServer" -> "http-server". */
  private static String separate(String name, String separator) {
    return name.replaceAll("([a-z\\d])([A-Z])", "$1" + separator + "$2").replaceAll("([A-Z])([A-Z][a-z])", "$1" + separator + "$2").toLowerCase();
  }
}
