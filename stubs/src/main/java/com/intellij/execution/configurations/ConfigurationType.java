// Stand-in for IntelliJ Platform's ConfigurationType: a kind of run configuration (configurationType extensions).
package com.intellij.execution.configurations;

import com.intellij.openapi.extensions.ExtensionPointName;

public interface ConfigurationType {
  ExtensionPointName<ConfigurationType> CONFIGURATION_TYPE_EP = new ExtensionPointName<>("com.intellij.configurationType");

  String getId();

  ConfigurationFactory[] getConfigurationFactories();
}
