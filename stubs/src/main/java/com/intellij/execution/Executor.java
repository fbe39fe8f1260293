// Stand-in for IntelliJ's Executor: a way to run.
package com.intellij.execution;

public abstract class Executor {
  public abstract String getId();
}
