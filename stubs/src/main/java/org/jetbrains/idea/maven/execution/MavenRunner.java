// Stand-in for the Maven plug-in's MavenRunner: runs `mvn`.
package org.jetbrains.idea.maven.execution;

import com.intellij.openapi.project.Project;

public class MavenRunner {
  public final MavenRunnerSettings settings = new MavenRunnerSettings();

  public static MavenRunner getInstance(Project project) { return project.getService(MavenRunner.class); }

  /**
   * Ignores settings here and blocks until mvn exits, unlike IntelliJ's background run.
   */
  public void run(MavenRunnerParameters parameters, MavenRunnerSettings settings, Runnable onComplete) {
    if (parameters.createState().execute(null, null) == 0) onComplete.run();
  }
}
