// Stand-in for IntelliJ's RunConfigurationModule: a module by name.
package com.intellij.execution.configurations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;

public class RunConfigurationModule {
  final Project myProject;
  String myModuleName;

  public RunConfigurationModule(Project project) { myProject = project; }

  public Module getModule() { return ModuleManager.getInstance(myProject).findModuleByName(myModuleName); }
}
