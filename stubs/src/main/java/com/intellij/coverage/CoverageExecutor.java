// Stand-in for IntelliJ's CoverageExecutor: "Run with Coverage".
package com.intellij.coverage;

import com.intellij.execution.Executor;

public class CoverageExecutor extends Executor {
  public static final String EXECUTOR_ID = "Coverage";

  @Override public String getId() { return EXECUTOR_ID; }
}
