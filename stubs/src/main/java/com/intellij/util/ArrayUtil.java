// Stand-in for IntelliJ's ArrayUtil: array helpers.
package com.intellij.util;

import java.util.Collection;

public final class ArrayUtil {
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

  public static Object[] toObjectArray(Collection<?> collection) {
    return collection.toArray();
  }
}
