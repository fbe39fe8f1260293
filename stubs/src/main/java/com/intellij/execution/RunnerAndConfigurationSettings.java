// Stand-in for IntelliJ Platform's RunnerAndConfigurationSettings: a run configuration as the RunManager keeps it.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

public class RunnerAndConfigurationSettings {
  public final RunConfiguration configuration;

  RunnerAndConfigurationSettings(RunConfiguration configuration) { this.configuration = configuration; }

  public String getName() { return configuration.getName(); }
}
