// Stand-in for IntelliJ Platform's ModuleUtilCore: the module whose folder holds a file.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class ModuleUtilCore {
  public static Module findModuleForFile(VirtualFile file, Project project) {
    if (file == null) return null;
    Module best = null;
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      if (module.getModuleDir().isAncestorOf(file) &&
          (best == null || best.getModuleDir().isAncestorOf(module.getModuleDir()))) {
        best = module;
      }
    }
    return best;
  }

  public static Module findModuleForPsiElement(PsiElement element) {
    PsiFile file = element.getContainingFile();
    if (file == null) return null;
    Module module = file.getUserData(MODULE_KEY);
    if (module != null) return module;
    VirtualFile virtualFile = file.getOriginalFile().getVirtualFile();
    return findModuleForFile(virtualFile, element.getProject());
  }

  /** A module a file made from text (no VirtualFile) belongs to, for the stand-in's dummy and library files. */
  public static final com.intellij.openapi.util.Key<Module> MODULE_KEY = com.intellij.openapi.util.Key.create("module");
}
