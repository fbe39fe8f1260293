// Stand-in for IntelliJ's ModuleFileIndex: where a file stands among a module's roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

public class ModuleFileIndex {
  private final Module myModule;

  ModuleFileIndex(Module module) { myModule = module; }

  public boolean isInContent(VirtualFile file) { return file != null && myModule.getModuleDir().isAncestorOf(file); }
  public boolean isInSourceContent(VirtualFile file) { return isUnder(file, myModule.sourceRoots) || isInTestSourceContent(file); }
  public boolean isInTestSourceContent(VirtualFile file) { return isUnder(file, myModule.testRoots); }

  private static boolean isUnder(VirtualFile file, Iterable<VirtualFile> roots) {
    for (VirtualFile root : roots) {
      if (file != null && root.isAncestorOf(file)) return true;
    }
    return false;
  }
}
