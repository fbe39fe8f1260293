// Stand-in for IntelliJ's ModifiableRootModel: SDK and content roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.*;

public class ModifiableRootModel {
  private final Module myModule;
  private Sdk mySdk;
  public final List<VirtualFile> contentRoots = new ArrayList<>();

  public ModifiableRootModel(Module module) { myModule = module; }
  public Module getModule() { return myModule; }
  public Project getProject() { return myModule.getProject(); }
  public Sdk getSdk() { return mySdk; }
  public void setSdk(Sdk sdk) { mySdk = sdk; }
}
