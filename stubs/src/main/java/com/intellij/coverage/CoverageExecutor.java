// Stand-in for IntelliJ IDEA's CoverageExecutor: the "Run with Coverage" executor.
package com.intellij.coverage;

import com.intellij.execution.Executor;

public class CoverageExecutor extends Executor {
  public static final String EXECUTOR_ID = "Coverage";

  @Override public String getId() { return EXECUTOR_ID; }
}
