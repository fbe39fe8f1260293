// Stand-in for IntelliJ's ModuleRootManager: a module's roots, file index and libraries.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class ModuleRootManager {
  private final Module myModule;

  private ModuleRootManager(Module module) { myModule = module; }

  public static ModuleRootManager getInstance(Module module) { return new ModuleRootManager(module); }
  public ModuleFileIndex getFileIndex() { return new ModuleFileIndex(myModule); }
  public List<Library> getLibraries() { return myModule.libraries; }

  public VirtualFile[] getSourceRoots(boolean includingTests) {
    List<VirtualFile> roots = new ArrayList<>(myModule.sourceRoots);
    if (includingTests) roots.addAll(myModule.testRoots);
    return roots.toArray(VirtualFile.EMPTY_ARRAY);
  }
}
