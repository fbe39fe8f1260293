// Stand-in for IntelliJ's ExecutionEnvironment: what runs how.
package com.intellij.execution.runners;

import com.intellij.execution.*;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;

public class ExecutionEnvironment {
  public final Executor executor;
  public final ProgramRunner<?> runner;
  public final RunnerAndConfigurationSettings settings;

  /**
   * The project is not stored; IntelliJ keeps it for getProject().
   */
  public ExecutionEnvironment(Executor executor, ProgramRunner<?> runner, RunnerAndConfigurationSettings settings, Project project) {
    this.executor = executor;
    this.runner = runner;
    this.settings = settings;
  }

  public RunProfile getRunProfile() { return settings.configuration; }
}
