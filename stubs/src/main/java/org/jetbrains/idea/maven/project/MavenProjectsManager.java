// Stand-in for the Maven plug-in's MavenProjectsManager: runs the Maven importers after import, then their post tasks.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.externalSystem.service.project.IdeModifiableModelsProvider;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import org.jetbrains.idea.maven.importing.*;

import java.util.*;

public class MavenProjectsManager {
  private final Project myProject;

  public MavenProjectsManager(Project project) { myProject = project; }

  public static MavenProjectsManager getInstance(Project project) { return project.getService(MavenProjectsManager.class); }

  public void importProjects(Map<Module, MavenProject> projects) {
    Map<MavenProject, String> moduleNames = new HashMap<>();
    projects.forEach((module, mavenProject) -> moduleNames.put(mavenProject, module.getName()));
    List<MavenProjectsProcessorTask> postTasks = new ArrayList<>();
    projects.forEach((module, mavenProject) -> {
      for (MavenImporter importer : MavenImporter.EXTENSION_POINT_NAME.getExtensionList()) {
        if (importer.isApplicable(mavenProject)) {
          importer.process(new IdeModifiableModelsProvider() { }, module, new MavenRootModelAdapter(), new MavenProjectsTree(), mavenProject,
                           MavenProjectChanges.ALL, moduleNames, postTasks);
        }
      }
    });
    // Post tasks get null for the embedders manager, console and indicator. They run synchronously
    // right after the importers, unlike IntelliJ's background import.
    for (MavenProjectsProcessorTask task : postTasks) task.perform(myProject, null, null, null);
  }
}
