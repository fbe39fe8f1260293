// Stand-in for IntelliJ's Sdk: a JDK by name and home.
package com.intellij.openapi.projectRoots;

public interface Sdk {
  String getName();

  String getHomePath();
}
