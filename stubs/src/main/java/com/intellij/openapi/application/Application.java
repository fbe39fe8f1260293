// Stand-in for IntelliJ Platform's Application: application services; actions run at once on the calling thread.
package com.intellij.openapi.application;

import com.intellij.openapi.extensions.ExtensionPointName;
import org.jdom.Element;

import java.util.HashMap;
import java.util.Map;

public class Application {
  private final Map<Class<?>, Object> myServices = new HashMap<>();

  public synchronized <T> T getService(Class<T> serviceClass) {
    return serviceClass.cast(myServices.computeIfAbsent(serviceClass, c -> {
      for (Element declaration : ExtensionPointName.getDeclarations("com.intellij.applicationService")) {
        String serviceInterface = declaration.getAttributeValue("serviceInterface");
        if (c.getName().equals(serviceInterface != null ? serviceInterface : declaration.getAttributeValue("serviceImplementation"))) {
          return ExtensionPointName.instantiate(declaration);
        }
      }
      try {
        var constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create service " + c.getName(), e);
      }
    }));
  }

  public void runWriteAction(Runnable action) {
    action.run();
  }

  public void runReadAction(Runnable action) {
    action.run();
  }

  public void invokeLater(Runnable runnable) {
    runnable.run();
  }

  public void invokeAndWait(Runnable runnable) {
    runnable.run();
  }

  public boolean isDispatchThread() {
    return true;
  }
}
