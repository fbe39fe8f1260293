// Stand-in for IntelliJ's RuntimeConfigurationException: can't run.
package com.intellij.execution.configurations;

public class RuntimeConfigurationException extends Exception {
  public RuntimeConfigurationException(String message) { super(message); }
}
