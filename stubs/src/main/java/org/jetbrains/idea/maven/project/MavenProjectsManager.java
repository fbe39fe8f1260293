// Stand-in for the Maven plug-in's MavenProjectsManager: after import, runs the registered Maven importers and their post tasks.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.externalSystem.service.project.IdeModifiableModelsProvider;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import org.jetbrains.idea.maven.importing.MavenImporter;
import org.jetbrains.idea.maven.importing.MavenRootModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
    Map<MavenProject, String> moduleNames = new HashMap<>();
    projects.forEach((module, mavenProject) -> moduleNames.put(mavenProject, module.getName()));
    IdeModifiableModelsProvider models = new IdeModifiableModelsProvider() {
    };
    MavenProjectsTree tree = new MavenProjectsTree();
    List<MavenProjectsProcessorTask> postTasks = new ArrayList<>();
    projects.forEach((module, mavenProject) -> {
      for (MavenImporter importer : MavenImporter.EXTENSION_POINT_NAME.getExtensionList()) {
        if (importer.isApplicable(mavenProject)) {
          importer.process(models, module, new MavenRootModelAdapter(), tree, mavenProject, MavenProjectChanges.ALL, moduleNames, postTasks);
        }
      }
    });
    for (MavenProjectsProcessorTask task : postTasks) task.perform(myProject, null, null, null);
  }
}
