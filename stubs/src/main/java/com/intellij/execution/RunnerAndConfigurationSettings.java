// Stand-in for IntelliJ's RunnerAndConfigurationSettings: a configuration.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

public class RunnerAndConfigurationSettings {
  /**
   * A public field; IntelliJ exposes getConfiguration().
   */
  public final RunConfiguration configuration;

  RunnerAndConfigurationSettings(RunConfiguration configuration) { this.configuration = configuration; }
}
