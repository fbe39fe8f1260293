// Stand-in for the Maven plug-in's MavenRunConfigurationType: the "Maven" type, its own factory.
package org.jetbrains.idea.maven.execution;

import com.intellij.execution.configurations.*;
import com.intellij.openapi.project.Project;

public class MavenRunConfigurationType extends ConfigurationFactory implements ConfigurationType {
  public MavenRunConfigurationType() { super(null); }

  public static MavenRunConfigurationType getInstance() { return CONFIGURATION_TYPE_EP.findExtension(MavenRunConfigurationType.class); }

  @Override public ConfigurationType getType() { return this; }

  @Override public String getId() { return "MavenRunConfiguration"; }

  @Override public ConfigurationFactory[] getConfigurationFactories() { return new ConfigurationFactory[]{this}; }

  @Override
  public RunConfiguration createTemplateConfiguration(Project project) { return new MavenRunConfiguration(project, this, ""); }
}
