// Stand-in for IntelliJ's JavaLibraryUtil: library artifacts and classes.
package com.intellij.java.library;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.*;

public final class JavaLibraryUtil {
  public static boolean hasLibraryJar(Project project, String coordinates) { return hasAnyLibraryJar(project, List.of(coordinates)); }
  public static boolean hasLibraryJar(Module module, String coordinates) { return hasAnyLibraryJar(module, List.of(coordinates)); }

  public static boolean hasAnyLibraryJar(Project project, Collection<String> coordinates) {
    return Arrays.stream(ModuleManager.getInstance(project).getModules()).anyMatch(m -> hasAnyLibraryJar(m, coordinates));
  }

  public static boolean hasAnyLibraryJar(Module module, Collection<String> coordinates) {
    return module != null && module.libraries.stream().anyMatch(l -> coordinates.contains(l.getGroupId() + ":" + l.getArtifactId()));
  }

  public static boolean hasLibraryClass(Project project, String name) {
    return JavaPsiFacade.getInstance(project).findClass(name, GlobalSearchScope.allScope(project)) != null;
  }

  public static boolean hasLibraryClass(Module module, String name) {
    return module != null && JavaPsiFacade.getInstance(module.getProject()).findClass(name, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)) != null;
  }
}
