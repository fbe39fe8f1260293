// Stand-in for the Maven plug-in's MavenRunConfigurationType: its type.
package org.jetbrains.idea.maven.execution;

import com.intellij.execution.configurations.*;
import com.intellij.openapi.project.Project;

public class MavenRunConfigurationType extends SimpleConfigurationType {
  public MavenRunConfigurationType() { super("MavenRunConfiguration"); }
  public static MavenRunConfigurationType getInstance() { return CONFIGURATION_TYPE_EP.findExtension(MavenRunConfigurationType.class); }
  @Override public RunConfiguration createTemplateConfiguration(Project project) { return new MavenRunConfiguration(project, this, ""); }
}
