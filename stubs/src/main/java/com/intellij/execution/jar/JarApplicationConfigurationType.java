// Stand-in for IntelliJ IDEA's JarApplicationConfigurationType: the "JAR Application" type, its own factory.
package com.intellij.execution.jar;

import com.intellij.execution.configurations.*;
import com.intellij.openapi.project.Project;

public class JarApplicationConfigurationType extends ConfigurationFactory implements ConfigurationType {
  public JarApplicationConfigurationType() { super(null); }

  public static JarApplicationConfigurationType getInstance() { return CONFIGURATION_TYPE_EP.findExtension(JarApplicationConfigurationType.class); }

  @Override public ConfigurationType getType() { return this; }

  @Override public String getId() { return "JarApplication"; }

  @Override public ConfigurationFactory[] getConfigurationFactories() { return new ConfigurationFactory[]{this}; }

  @Override
  public RunConfiguration createTemplateConfiguration(Project project) { return new JarApplicationConfiguration(project, this, ""); }
}
