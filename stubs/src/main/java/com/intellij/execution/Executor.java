// Stand-in for IntelliJ Platform's Executor: the way a configuration is started (run, coverage, profile), by id.
package com.intellij.execution;

public abstract class Executor {
  public abstract String getId();
}
