// Stand-in for IntelliJ IDEA's CoverageEngine: a coverage engine (coverageEngine extensions) and the configurations it serves.
package com.intellij.coverage;

import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.openapi.extensions.ExtensionPointName;

public abstract class CoverageEngine {
  public static final ExtensionPointName<CoverageEngine> EP_NAME = new ExtensionPointName<>("com.intellij.coverageEngine");

  public abstract boolean isApplicableTo(RunConfigurationBase configuration);
}
