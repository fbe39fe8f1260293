// Stand-in for IntelliJ Platform's ExtensionPointName: the extensions that META-INF/host.xml and plugin.xml declare.
package com.intellij.openapi.extensions;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class ExtensionPointName<T> {
  private static final String[] DESCRIPTORS = {"META-INF/host.xml", "META-INF/plugin.xml"};
  private static final String[] CLASS_ATTRIBUTES = {"implementationClass", "implementation", "serviceImplementation", "builderClass", "className"};
  private static Map<String, List<Element>> ourDeclarations;
  private static final Map<String, List<?>> ourInstances = new ConcurrentHashMap<>();
  private final String myName;

  public ExtensionPointName(String name) {
    myName = name;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>(name);
  }

  public String getName() {
    return myName;
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    return (List<T>)ourInstances.computeIfAbsent(myName, name -> {
      List<Object> result = new ArrayList<>();
      for (Element declaration : getDeclarations(name)) {
        result.add(instantiate(declaration));
      }
      return Collections.unmodifiableList(result);
    });
  }

  public T findFirstSafe(Predicate<? super T> predicate) {
    for (T extension : getExtensionList()) {
      if (predicate.test(extension)) return extension;
    }
    return null;
  }

  public <E extends T> E findExtension(Class<E> aClass) {
    for (T extension : getExtensionList()) {
      if (aClass.isInstance(extension)) return aClass.cast(extension);
    }
    return null;
  }

  /** The XML elements declaring extensions of the given qualified extension point, in descriptor order. */
  public static synchronized List<Element> getDeclarations(String qualifiedName) {
    if (ourDeclarations == null) {
      ourDeclarations = new HashMap<>();
      for (String descriptor : DESCRIPTORS) {
        try {
          Enumeration<URL> urls = ExtensionPointName.class.getClassLoader().getResources(descriptor);
          while (urls.hasMoreElements()) {
            Document document = new SAXBuilder().build(urls.nextElement());
            for (Object extensions : document.getRootElement().getChildren("extensions")) {
              Element extensionsElement = (Element)extensions;
              String ns = extensionsElement.getAttributeValue("defaultExtensionNs");
              for (Object child : extensionsElement.getChildren()) {
                Element element = (Element)child;
                ourDeclarations.computeIfAbsent(ns + "." + element.getName(), k -> new ArrayList<>()).add(element);
              }
            }
          }
        }
        catch (Exception e) {
          throw new IllegalStateException("Cannot read " + descriptor, e);
        }
      }
    }
    return ourDeclarations.getOrDefault(qualifiedName, List.of());
  }

  public static String getImplementationClassName(Element declaration) {
    for (String attribute : CLASS_ATTRIBUTES) {
      String value = declaration.getAttributeValue(attribute);
      if (value != null) return value;
    }
    return null;
  }

  public static Object instantiate(Element declaration) {
    String className = getImplementationClassName(declaration);
    try {
      Class<?> aClass = Class.forName(className);
      String fieldName = declaration.getAttributeValue("fieldName");
      if (fieldName != null) return aClass.getField(fieldName).get(null);
      try {
        return aClass.getField("INSTANCE").get(null);
      }
      catch (NoSuchFieldException ignored) {
      }
      var constructor = aClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot create extension " + className, e);
    }
  }
}
