// Stand-in for IntelliJ IDEA's JavaCoverageEngine: coverage of Java run configurations (here JAR applications).
package com.intellij.coverage;

import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.jar.JarApplicationConfiguration;

public class JavaCoverageEngine extends CoverageEngine {
  @Override
  public boolean isApplicableTo(RunConfigurationBase configuration) { return configuration instanceof JarApplicationConfiguration; }
}
