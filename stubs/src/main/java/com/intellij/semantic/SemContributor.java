// Stand-in for IntelliJ's SemContributor: registers semantic element providers.
package com.intellij.semantic;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

public abstract class SemContributor {
  static final ExtensionPointName<SemContributor> EP_NAME = new ExtensionPointName<>("com.intellij.semContributor");

  public boolean isAvailable(Project project) { return true; }

  public abstract void registerSemProviders(SemRegistrar registrar, Project project);
}
