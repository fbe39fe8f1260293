// Stand-in for IntelliJ Platform's XmlSerializerUtil: copies a bean's properties.
package com.intellij.util.xmlb;

public final class XmlSerializerUtil {
  public static <T> void copyBean(T from, T to) {
    for (var field : XmlSerializer.fields(from.getClass())) {
      try {
        field.set(to, field.get(from));
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
