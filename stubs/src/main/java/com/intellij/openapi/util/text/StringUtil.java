// Stand-in for IntelliJ's StringUtil: the string helpers the plug-in calls.
package com.intellij.openapi.util.text;

public final class StringUtil {
  public static String getShortName(String fqName) {
    return fqName.substring(fqName.lastIndexOf('.') + 1);
  }

  public static String repeatSymbol(char c, int count) {
    return String.valueOf(c).repeat(count);
  }
}
