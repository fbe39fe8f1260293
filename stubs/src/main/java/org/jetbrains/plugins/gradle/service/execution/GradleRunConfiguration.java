// Stand-in for the Gradle plug-in's GradleRunConfiguration: runs Gradle.
package org.jetbrains.plugins.gradle.service.execution;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.*;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.Project;
import java.io.File;
import java.util.*;

public class GradleRunConfiguration extends RunConfigurationBase {
  public String externalProjectPath;
  public List<String> taskNames;

  public GradleRunConfiguration(Project project, ConfigurationFactory factory, String name) { super(project, factory, name); }

  /**
   * Shells out to gradlew or gradle, whereas IntelliJ runs tasks through the Gradle Tooling API.
   */
  @Override
  public RunProfileState getState(Executor executor, ExecutionEnvironment environment) {
    File dir = new File(externalProjectPath);
    List<String> command = new ArrayList<>(List.of(new File(dir, "gradlew").canExecute() ? "./gradlew" : "gradle"));
    command.addAll(taskNames);
    return new JavaCommandLineState(command, dir);
  }
}
