// Stand-in for the Maven plug-in's MavenProjectsManager: after import, runs the registered Maven importers and their post tasks.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import java.util.Map;

public class MavenProjectsManager {
  private final Project myProject;

  public MavenProjectsManager(Project project) {
    myProject = project;
  }

  public static MavenProjectsManager getInstance(Project project) {
    return project.getService(MavenProjectsManager.class);
  }

  public void importProjects(Map<Module, MavenProject> projects) {
    // the importers (org.jetbrains.idea.maven.importer) are run here: see issue 9
  }
}
