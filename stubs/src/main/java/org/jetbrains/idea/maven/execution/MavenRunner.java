// Stand-in for the Maven plug-in's MavenRunner: runs `mvn` in the working folder; on success calls back.
package org.jetbrains.idea.maven.execution;

import com.intellij.execution.configurations.JavaCommandLineState;
import com.intellij.openapi.project.Project;
import java.io.File;

public class MavenRunner {
  public final MavenRunnerSettings settings = new MavenRunnerSettings();

  public static MavenRunner getInstance(Project project) {
    return project.getService(MavenRunner.class);
  }

  public void run(MavenRunnerParameters parameters, MavenRunnerSettings settings, Runnable onComplete) {
    int exitCode = new JavaCommandLineState(parameters.getCommandLine(), new File(parameters.workingDirPath)).execute(null, null);
    if (exitCode == 0) onComplete.run();
    else System.out.println("Maven build failed with exit code " + exitCode);
  }
}
