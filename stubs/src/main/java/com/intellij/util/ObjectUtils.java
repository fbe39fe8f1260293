// Stand-in for IntelliJ's ObjectUtils: picks the first non-null value.
package com.intellij.util;

public final class ObjectUtils {
  public static <T> T chooseNotNull(T first, T second) {
    return first != null ? first : second;
  }
}
