// Stand-in for IntelliJ Platform's RuntimeConfigurationException: why a run configuration cannot run.
package com.intellij.execution.configurations;

public class RuntimeConfigurationException extends Exception {
  public RuntimeConfigurationException(String message) {
    super(message);
  }
}
