// Stand-in for IntelliJ's ProgramRunner: an extension.
package com.intellij.execution.runners;

import com.intellij.execution.configurations.*;
import com.intellij.openapi.extensions.ExtensionPointName;

public interface ProgramRunner<S extends RunnerSettings> {
  ExtensionPointName<ProgramRunner<?>> PROGRAM_RUNNER_EP = new ExtensionPointName<>("com.intellij.programRunner");

  String getRunnerId();
  boolean canRun(String executorId, RunProfile profile);
  void execute(ExecutionEnvironment environment);

  static ProgramRunner<?> getRunner(String executorId, RunProfile profile) {
    return PROGRAM_RUNNER_EP.findFirstSafe(runner -> runner.canRun(executorId, profile));
  }
}
