// Stand-in for IntelliJ's XmlSerializer: a bean's fields as <option name="..." value="..."/> elements.
package com.intellij.util.xmlb;

import org.jdom.Element;

import java.lang.reflect.*;
import java.util.*;

public final class XmlSerializer {
  /**
   * Takes every declared non-static primitive or String field, private ones too, but no superclass
   * fields and no getter or setter properties. IntelliJ's serializer reads public or annotated
   * fields and bean properties across the class hierarchy.
   */
  static List<Field> fields(Class<?> aClass) {
    List<Field> result = new ArrayList<>();
    for (Field field : aClass.getDeclaredFields()) {
      if (Modifier.isStatic(field.getModifiers()) || !field.getType().isPrimitive() && field.getType() != String.class) continue;
      field.setAccessible(true);
      result.add(field);
    }
    return result;
  }

  public static Element serialize(Object bean) {
    Element element = new Element(bean.getClass().getSimpleName());
    try {
      for (Field field : fields(bean.getClass())) {
        if (field.get(bean) != null) element.addContent(new Element("option").setAttribute("name", field.getName()).setAttribute("value", field.get(bean).toString()));
      }
    }
    catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return element;
  }

  public static void deserializeInto(Object bean, Element element) {
    try {
      for (Field field : fields(bean.getClass())) {
        for (Object o : element.getChildren("option")) {
          String value = ((Element)o).getAttributeValue("value");
          if (!field.getName().equals(((Element)o).getAttributeValue("name"))) continue;
          if (field.getType() == boolean.class) field.setBoolean(bean, Boolean.parseBoolean(value));
          else if (field.getType() == int.class) field.setInt(bean, Integer.parseInt(value));
          else if (field.getType() == String.class) field.set(bean, value);
        }
      }
    }
    catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
