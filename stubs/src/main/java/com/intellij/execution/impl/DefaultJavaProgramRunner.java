// Stand-in for IntelliJ IDEA's DefaultJavaProgramRunner: the runner of the plain "Run" executor.
package com.intellij.execution.impl;

import com.intellij.execution.DefaultRunExecutor;
import com.intellij.execution.configurations.*;
import com.intellij.execution.runners.GenericProgramRunner;

public class DefaultJavaProgramRunner extends GenericProgramRunner<RunnerSettings> {
  @Override public String getRunnerId() { return "Run"; }

  @Override
  public boolean canRun(String executorId, RunProfile profile) {
    return DefaultRunExecutor.EXECUTOR_ID.equals(executorId) && profile instanceof RunConfiguration;
  }
}
