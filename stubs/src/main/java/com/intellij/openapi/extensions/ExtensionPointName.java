// Stand-in for IntelliJ's ExtensionPointName: the extensions META-INF/host.xml and plugin.xml declare.
package com.intellij.openapi.extensions;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class ExtensionPointName<T> {
  private static final String[] CLASS_ATTRIBUTES = {"implementationClass", "implementation", "serviceImplementation", "builderClass", "className"};
  private static Map<String, List<Element>> ourDeclarations;
  private static final Map<String, List<?>> ourInstances = new ConcurrentHashMap<>();
  private final String myName;

  public ExtensionPointName(String name) { myName = name; }
  public static <T> ExtensionPointName<T> create(String name) { return new ExtensionPointName<>(name); }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    List<?> list = ourInstances.get(myName);
    if (list == null) ourInstances.put(myName, list = getDeclarations(myName).stream().map(ExtensionPointName::instantiate).toList());
    return (List<T>)list;
  }

  /**
   * A predicate that throws propagates here, while IntelliJ's findFirstSafe logs the exception and
   * goes on to the next extension.
   */
  public T findFirstSafe(Predicate<? super T> predicate) { return getExtensionList().stream().filter(predicate).findFirst().orElse(null); }

  public <E extends T> E findExtension(Class<E> aClass) {
    return getExtensionList().stream().filter(aClass::isInstance).map(aClass::cast).findFirst().orElse(null);
  }

  /** The elements declaring extensions of a qualified extension point (namespace + "." + tag), in descriptor order. */
  public static synchronized List<Element> getDeclarations(String qualifiedName) {
    if (ourDeclarations == null) {
      ourDeclarations = new HashMap<>();
      for (String descriptor : List.of("META-INF/host.xml", "META-INF/plugin.xml")) {
        try {
          Enumeration<URL> urls = ExtensionPointName.class.getClassLoader().getResources(descriptor);
          while (urls.hasMoreElements()) {
            for (Object extensions : new SAXBuilder().build(urls.nextElement()).getRootElement().getChildren("extensions")) {
              String ns = ((Element)extensions).getAttributeValue("defaultExtensionNs");
              for (Object child : ((Element)extensions).getChildren()) {
                ourDeclarations.computeIfAbsent(ns + "." + ((Element)child).getName(), k -> new ArrayList<>()).add((Element)child);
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

  /** The declared class's fieldName (or INSTANCE) value, or a new instance. */
  public static Object instantiate(Element declaration) {
    String className = Arrays.stream(CLASS_ATTRIBUTES).map(declaration::getAttributeValue).filter(Objects::nonNull).findFirst().orElse(null);
    try {
      Class<?> aClass = Class.forName(className);
      String field = declaration.getAttributeValue("fieldName");
      try {
        return aClass.getField(field != null ? field : "INSTANCE").get(null);
      }
      catch (NoSuchFieldException e) {
        var constructor = aClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot create extension " + className, e);
    }
  }
}
