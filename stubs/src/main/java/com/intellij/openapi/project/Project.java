// Stand-in for IntelliJ's Project: an opened folder with its services; component states in .idea/workspace.xml.
package com.intellij.openapi.project;

import com.intellij.openapi.components.*;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.*;
import com.intellij.util.xmlb.XmlSerializer;
import org.jdom.*;
import org.jdom.input.SAXBuilder;
import org.jdom.output.*;

import java.nio.file.*;
import java.util.*;

public class Project extends UserDataHolderBase {
  private final Path myBasePath;
  private final Map<Class<?>, Object> myServices = new LinkedHashMap<>();
  private Element myWorkspace;

  public Project(Path basePath) { myBasePath = basePath.toAbsolutePath().normalize(); }

  public String getName() { return myBasePath.getFileName().toString(); }
  public String getBasePath() { return myBasePath.toString(); }
  public VirtualFile getBaseDir() { return LocalFileSystem.getInstance().findFileByNioFile(myBasePath); }
  private Path getWorkspaceFile() { return myBasePath.resolve(".idea/workspace.xml"); }
  @Override public String toString() { return "Project(" + getName() + ")"; }

  /** The service, created once (projectService serviceInterface -> serviceImplementation; a Project or no-arg constructor). */
  public synchronized <T> T getService(Class<T> serviceClass) {
    Object service = myServices.get(serviceClass);
    if (service == null) {
      // An undeclared class is instantiated anyway here, while IntelliJ returns null unless it is
      // a light service.
      String implementation = serviceClass.getName();
      for (Element declaration : ExtensionPointName.getDeclarations("com.intellij.projectService")) {
        if (implementation.equals(declaration.getAttributeValue("serviceInterface"))) implementation = declaration.getAttributeValue("serviceImplementation");
      }
      try {
        Class<?> aClass = Class.forName(implementation);
        boolean withProject = Arrays.stream(aClass.getDeclaredConstructors()).anyMatch(c -> c.getParameterCount() == 1 && c.getParameterTypes()[0] == Project.class);
        var constructor = withProject ? aClass.getDeclaredConstructor(Project.class) : aClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        service = withProject ? constructor.newInstance(this) : constructor.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create service " + implementation, e);
      }
      myServices.put(serviceClass, service);
      if (service instanceof PersistentStateComponent<?> component) loadComponentState(component);
    }
    return serviceClass.cast(service);
  }

  private Element getWorkspace() {
    if (myWorkspace == null) {
      try {
        myWorkspace = Files.exists(getWorkspaceFile()) ? new SAXBuilder().build(getWorkspaceFile().toFile()).getRootElement()
                                                       : new Element("project").setAttribute("version", "4");
      }
      catch (Exception e) {
        throw new IllegalStateException("Cannot read " + getWorkspaceFile(), e);
      }
    }
    return myWorkspace;
  }

  private static String componentName(Object component) {
    // The storages in @State are ignored, so every state goes to .idea/workspace.xml, while
    // IntelliJ uses the file that @Storage names.
    State state = component.getClass().getAnnotation(State.class);
    return state != null ? state.name() : component.getClass().getSimpleName();
  }

  private Element findComponent(String name) {
    for (Object child : getWorkspace().getChildren("component")) {
      if (name.equals(((Element)child).getAttributeValue("name"))) return (Element)child;
    }
    return null;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void loadComponentState(PersistentStateComponent component) {
    Element element = findComponent(componentName(component));
    if (element == null) return;
    Object current = component.getState();
    if (current instanceof Element) {
      component.loadState(element.clone());
      return;
    }
    try {
      var constructor = current.getClass().getDeclaredConstructor();
      constructor.setAccessible(true);
      Object state = constructor.newInstance();
      XmlSerializer.deserializeInto(state, element);
      component.loadState(state);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Writes the state of every created persistent component into .idea/workspace.xml. */
  public synchronized void save() {
    Element workspace = getWorkspace();
    for (Object service : myServices.values()) {
      if (!(service instanceof PersistentStateComponent<?> component)) continue;
      String name = componentName(component);
      Object state = component.getState();
      Element old = findComponent(name);
      if (old != null) workspace.removeContent(old);
      if (state == null) continue;
      Element element = state instanceof Element e ? (Element)e.clone() : XmlSerializer.serialize(state);
      workspace.addContent(element.setName("component").setAttribute("name", name));
    }
    if (workspace.getDocument() != null) workspace.getDocument().detachRootElement();
    try {
      Files.createDirectories(getWorkspaceFile().getParent());
      Files.writeString(getWorkspaceFile(), new XMLOutputter(Format.getPrettyFormat()).outputString(new Document(workspace)));
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
