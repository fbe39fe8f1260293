// Stand-in for IntelliJ's ProjectRootManager: the project's file index and SDK.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

public class ProjectRootManager {
  private final Project myProject;
  private Sdk myProjectSdk;

  public ProjectRootManager(Project project) { myProject = project; }

  public static ProjectRootManager getInstance(Project project) { return project.getService(ProjectRootManager.class); }
  public ProjectFileIndex getFileIndex() { return new ProjectFileIndex(myProject); }
  /**
   * Nothing in this stub sets the SDK, so this always gives null.
   */
  public Sdk getProjectSdk() { return myProjectSdk; }
}
