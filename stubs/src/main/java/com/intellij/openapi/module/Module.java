// Stand-in for IntelliJ's Module: a Maven or Gradle module with its roots and libraries.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;

public class Module extends UserDataHolderBase {
  private final String myName;
  private final Project myProject;
  private final VirtualFile myModuleDir;
  /** Source and resource roots, test source and test resource roots (those that exist). */
  public final List<VirtualFile> sourceRoots = new ArrayList<>();
  public final List<VirtualFile> testRoots = new ArrayList<>();
  public final List<Library> libraries = new ArrayList<>();

  public Module(String name, Project project, VirtualFile moduleDir) {
    myName = name;
    myProject = project;
    myModuleDir = moduleDir;
    // Roots come from fixed src/main and src/test folders here, while IntelliJ reads them from the
    // module's root model.
    for (String kind : List.of("java", "kotlin", "resources")) {
      VirtualFile main = moduleDir.findFileByRelativePath("src/main/" + kind), test = moduleDir.findFileByRelativePath("src/test/" + kind);
      if (main != null) sourceRoots.add(main);
      if (test != null) testRoots.add(test);
    }
  }

  public String getName() { return myName; }
  public Project getProject() { return myProject; }
  public VirtualFile getModuleDir() { return myModuleDir; }
  public GlobalSearchScope getModuleContentScope() { return GlobalSearchScope.moduleScope(this); }
  @Override public String toString() { return "Module(" + myName + ")"; }
}
