// Stand-in for IntelliJ's ApplicationManager: the one Application.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static final Application INSTANCE = new Application();

  public static Application getApplication() { return INSTANCE; }
}
