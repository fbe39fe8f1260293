// Stand-in for IntelliJ's JarApplicationConfigurationType: its type.
package com.intellij.execution.jar;

import com.intellij.execution.configurations.*;
import com.intellij.openapi.project.Project;

public class JarApplicationConfigurationType extends SimpleConfigurationType {
  public JarApplicationConfigurationType() { super("JarApplication"); }
  public static JarApplicationConfigurationType getInstance() { return CONFIGURATION_TYPE_EP.findExtension(JarApplicationConfigurationType.class); }
  @Override public RunConfiguration createTemplateConfiguration(Project project) { return new JarApplicationConfiguration(project, this, ""); }
}
