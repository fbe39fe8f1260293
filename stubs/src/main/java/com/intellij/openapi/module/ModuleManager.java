// Stand-in for IntelliJ Platform's ModuleManager: the modules the import made.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {
  private final List<Module> myModules = new ArrayList<>();

  public static ModuleManager getInstance(Project project) {
    return project.getService(ModuleManager.class);
  }

  public Module[] getModules() {
    return myModules.toArray(new Module[0]);
  }

  public Module findModuleByName(String name) {
    for (Module module : myModules) {
      if (module.getName().equals(name)) return module;
    }
    return null;
  }

  public void addModule(Module module) {
    myModules.add(module);
  }
}
