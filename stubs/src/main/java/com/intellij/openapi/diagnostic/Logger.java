// Stand-in for IntelliJ's Logger: writes errors to standard error.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String myName;

  private Logger(String name) { myName = name; }

  public static Logger getInstance(Class<?> cl) { return new Logger(cl.getSimpleName()); }
  public void error(String message) { System.err.println("ERROR " + myName + ": " + message); }
}
