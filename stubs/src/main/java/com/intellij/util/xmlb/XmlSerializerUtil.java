// Stand-in for IntelliJ's XmlSerializerUtil: copies a bean's properties.
package com.intellij.util.xmlb;

import java.lang.reflect.Field;

public final class XmlSerializerUtil {
  public static <T> void copyBean(T from, T to) {
    try {
      for (Field field : XmlSerializer.fields(from.getClass())) field.set(to, field.get(from));
    }
    catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
