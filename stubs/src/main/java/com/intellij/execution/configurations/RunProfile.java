// Stand-in for IntelliJ's RunProfile: what can run.
package com.intellij.execution.configurations;

import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;

public interface RunProfile {
  String getName();
  RunProfileState getState(Executor executor, ExecutionEnvironment environment);
}
