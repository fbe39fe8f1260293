// Stand-in for IntelliJ's Application: actions run at once on the calling thread.
package com.intellij.openapi.application;

public class Application {
  public void invokeLater(Runnable runnable) { runnable.run(); }
}
