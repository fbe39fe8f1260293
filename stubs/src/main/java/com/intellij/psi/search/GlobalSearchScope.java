// Stand-in for IntelliJ's GlobalSearchScope: the modules (and libraries) a search covers.
package com.intellij.psi.search;

import com.intellij.openapi.fileTypes.*;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.*;

public class GlobalSearchScope {
  private final Project myProject;
  private final Set<Module> myModules;
  private final boolean myLibraries;

  protected GlobalSearchScope(Project project, Set<Module> modules, boolean libraries) {
    myProject = project;
    myModules = modules;
    myLibraries = libraries;
  }

  public Project getProject() { return myProject; }
  public boolean isSearchInModuleContent(Module module) { return myModules.contains(module); }
  public boolean isSearchInLibraries() { return myLibraries; }

  /**
   * Only module content counts here, so library files are never contained, even in a scope made
   * with libraries.
   */
  public boolean contains(VirtualFile file) {
    return myModules.stream().anyMatch(m -> ModuleRootManager.getInstance(m).getFileIndex().isInContent(file));
  }

  public GlobalSearchScope uniteWith(GlobalSearchScope scope) {
    Set<Module> modules = new LinkedHashSet<>(myModules);
    modules.addAll(scope.myModules);
    return new GlobalSearchScope(myProject, modules, myLibraries || scope.myLibraries);
  }

  public static GlobalSearchScope allScope(Project project) {
    return new GlobalSearchScope(project, new LinkedHashSet<>(Arrays.asList(ModuleManager.getInstance(project).getModules())), true);
  }

  public static GlobalSearchScope moduleScope(Module module) { return new GlobalSearchScope(module.getProject(), Set.of(module), false); }

  public static GlobalSearchScope moduleWithDependenciesAndLibrariesScope(Module module) {
    // Covers only this module, not the modules it depends on as in IntelliJ.
    return new GlobalSearchScope(module.getProject(), Set.of(module), true);
  }

  public static GlobalSearchScope getScopeRestrictedByFileTypes(GlobalSearchScope scope, FileType... fileTypes) {
    return new GlobalSearchScope(scope.myProject, scope.myModules, scope.myLibraries) {
      @Override
      public boolean contains(VirtualFile file) {
        return scope.contains(file) && Arrays.asList(fileTypes).contains(FileTypeManager.getInstance().getFileTypeByFile(file));
      }
    };
  }
}
