// Stand-in for IntelliJ's ProjectFileIndex: where a file stands among the project's modules.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectFileIndex {
  private final Project myProject;

  ProjectFileIndex(Project project) { myProject = project; }

  private ModuleFileIndex index(VirtualFile file) {
    Module module = ModuleUtilCore.findModuleForFile(file, myProject);
    return module == null ? null : new ModuleFileIndex(module);
  }

  public boolean isInSourceContent(VirtualFile file) { return index(file) != null && index(file).isInSourceContent(file); }
}
