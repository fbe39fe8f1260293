// Stand-in for IntelliJ Platform's RunProfileState: runs the process of a run (to its end: the exit code).
package com.intellij.execution.configurations;

import com.intellij.execution.Executor;
import com.intellij.execution.runners.ProgramRunner;

public interface RunProfileState {
  int execute(Executor executor, ProgramRunner<?> runner);
}
