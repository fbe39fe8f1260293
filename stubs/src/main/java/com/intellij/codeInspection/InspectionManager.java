// Stand-in for IntelliJ Platform's InspectionManager: the project's maker of problem descriptors.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

public class InspectionManager {
  private final Project myProject;
  public InspectionManager(Project project) { myProject = project; }
  public static InspectionManager getInstance(Project project) { return project.getService(InspectionManager.class); }
  public Project getProject() { return myProject; }
}
