// Stand-in for IntelliJ Platform's ProjectFileIndex: where a file stands among the project's modules.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectFileIndex {
  private final Project myProject;

  ProjectFileIndex(Project project) {
    myProject = project;
  }

  public Module getModuleForFile(VirtualFile file) {
    return ModuleUtilCore.findModuleForFile(file, myProject);
  }

  public boolean isInContent(VirtualFile file) {
    return getModuleForFile(file) != null;
  }

  public boolean isInSourceContent(VirtualFile file) {
    Module module = getModuleForFile(file);
    return module != null && new ModuleFileIndex(module).isInSourceContent(file);
  }

  public boolean isInTestSourceContent(VirtualFile file) {
    Module module = getModuleForFile(file);
    return module != null && new ModuleFileIndex(module).isInTestSourceContent(file);
  }
}
