// Stand-in for IntelliJ's RunProfileState: starts a run.
package com.intellij.execution.configurations;

import com.intellij.execution.Executor;
import com.intellij.execution.runners.ProgramRunner;

public interface RunProfileState {
  /**
   * Returns an exit code here; IntelliJ's returns an execution result.
   */
  int execute(Executor executor, ProgramRunner<?> runner);
}
