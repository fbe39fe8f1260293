// Stand-in for IntelliJ's ConfigurationFactory: makes configurations.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {
  public abstract ConfigurationType getType();
  public abstract RunConfiguration createTemplateConfiguration(Project project);
}
