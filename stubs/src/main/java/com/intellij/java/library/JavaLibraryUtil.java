// Stand-in for IntelliJ IDEA's JavaLibraryUtil: whether the libraries hold an artifact, or a class is found.
package com.intellij.java.library;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class JavaLibraryUtil {
  /** Coordinates are "group:artifact". */
  public static boolean hasLibraryJar(Project project, String coordinates) { return hasAnyLibraryJar(project, List.of(coordinates)); }

  public static boolean hasLibraryJar(Module module, String coordinates) { return hasAnyLibraryJar(module, List.of(coordinates)); }

  public static boolean hasAnyLibraryJar(Project project, Collection<String> coordinates) {
    return Arrays.stream(ModuleManager.getInstance(project).getModules()).anyMatch(m -> hasAnyLibraryJar(m, coordinates));
  }

  public static boolean hasAnyLibraryJar(Module module, Collection<String> coordinates) {
    return module != null && module.libraries.stream().anyMatch(l -> coordinates.contains(l.getGroupId() + ":" + l.getArtifactId()));
  }

  public static boolean hasLibraryClass(Project project, String qualifiedName) {
    return JavaPsiFacade.getInstance(project).findClass(qualifiedName, GlobalSearchScope.allScope(project)) != null;
  }

  public static boolean hasLibraryClass(Module module, String qualifiedName) {
    return module != null && JavaPsiFacade.getInstance(module.getProject())
      .findClass(qualifiedName, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)) != null;
  }
}
