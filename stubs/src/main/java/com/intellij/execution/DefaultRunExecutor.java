// Stand-in for IntelliJ's DefaultRunExecutor: "Run".
package com.intellij.execution;

public class DefaultRunExecutor extends Executor {
  public static final String EXECUTOR_ID = "Run";

  @Override public String getId() { return EXECUTOR_ID; }
}
