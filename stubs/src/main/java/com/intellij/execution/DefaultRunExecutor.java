// Stand-in for IntelliJ Platform's DefaultRunExecutor: the plain "Run" executor.
package com.intellij.execution;

public class DefaultRunExecutor extends Executor {
  public static final String EXECUTOR_ID = "Run";

  @Override public String getId() { return EXECUTOR_ID; }
}
