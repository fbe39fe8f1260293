// Stand-in for IntelliJ's DefaultJavaProgramRunner: for "Run".
package com.intellij.execution.impl;

import com.intellij.execution.DefaultRunExecutor;
import com.intellij.execution.configurations.*;
import com.intellij.execution.runners.GenericProgramRunner;

public class DefaultJavaProgramRunner extends GenericProgramRunner<RunnerSettings> {
  @Override public String getRunnerId() { return "Run"; }

  @Override
  public boolean canRun(String executorId, RunProfile profile) {
    // Any RunConfiguration passes; IntelliJ requires a ModuleRunProfile.
    return DefaultRunExecutor.EXECUTOR_ID.equals(executorId) && profile instanceof RunConfiguration;
  }
}
