// Stand-in for IntelliJ's ModuleUtilCore: the module whose folder holds a file.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;

public final class ModuleUtilCore {
  public static Module findModuleForFile(VirtualFile file, Project project) {
    Module best = null;
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      // The deepest enclosing module folder wins here, while IntelliJ consults the project file
      // index.
      if (file != null && module.getModuleDir().isAncestorOf(file) && (best == null || best.getModuleDir().isAncestorOf(module.getModuleDir()))) {
        best = module;
      }
    }
    return best;
  }

  public static Module findModuleForPsiElement(PsiElement element) {
    PsiFile file = element.getContainingFile();
    return file == null ? null : findModuleForFile(file.getOriginalFile().getVirtualFile(), element.getProject());
  }
}
