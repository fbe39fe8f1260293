// Stand-in for the Maven plug-in's MavenProjectsProcessorTask: a task.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.project.Project;

public interface MavenProjectsProcessorTask {
  void perform(Project project, Object embeddersManager, Object console, Object indicator);
}
