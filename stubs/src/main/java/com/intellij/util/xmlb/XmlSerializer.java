// Stand-in for IntelliJ Platform's XmlSerializer: a bean's fields as <option name="..." value="..."/> elements.
package com.intellij.util.xmlb;

import org.jdom.Element;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class XmlSerializer {
  static List<Field> fields(Class<?> aClass) {
    List<Field> result = new ArrayList<>();
    for (Field field : aClass.getDeclaredFields()) {
      int modifiers = field.getModifiers();
      Class<?> type = field.getType();
      if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) continue;
      if (!type.isPrimitive() && type != String.class) continue;
      field.setAccessible(true);
      result.add(field);
    }
    return result;
  }

  public static Element serialize(Object bean) {
    Element element = new Element(bean.getClass().getSimpleName());
    for (Field field : fields(bean.getClass())) {
      try {
        Object value = field.get(bean);
        if (value != null) {
          element.addContent(new Element("option").setAttribute("name", field.getName()).setAttribute("value", value.toString()));
        }
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return element;
  }

  public static void deserializeInto(Object bean, Element element) {
    for (Field field : fields(bean.getClass())) {
      for (Object child : element.getChildren("option")) {
        Element option = (Element)child;
        if (!field.getName().equals(option.getAttributeValue("name"))) continue;
        String value = option.getAttributeValue("value");
        Class<?> type = field.getType();
        try {
          if (type == boolean.class) field.setBoolean(bean, Boolean.parseBoolean(value));
          else if (type == int.class) field.setInt(bean, Integer.parseInt(value));
          else if (type == String.class) field.set(bean, value);
        }
        catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
