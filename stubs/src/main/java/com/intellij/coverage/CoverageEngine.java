// Stand-in for IntelliJ's CoverageEngine: the Java one, for JAR applications.
package com.intellij.coverage;

import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.jar.JarApplicationConfiguration;
import com.intellij.openapi.extensions.ExtensionPointName;

public class CoverageEngine {
  public static final ExtensionPointName<CoverageEngine> EP_NAME = new ExtensionPointName<>("com.intellij.coverageEngine");

  /**
   * Fixed to JAR configurations; in IntelliJ this method is abstract.
   */
  public boolean isApplicableTo(RunConfigurationBase configuration) { return configuration instanceof JarApplicationConfiguration; }
}
