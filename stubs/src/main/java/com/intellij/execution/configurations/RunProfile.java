// Stand-in for IntelliJ Platform's RunProfile: something that can be run; getState makes what starts it.
package com.intellij.execution.configurations;

import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;
import org.jetbrains.annotations.Nullable;

public interface RunProfile {
  String getName();

  @Nullable RunProfileState getState(Executor executor, ExecutionEnvironment environment);
}
