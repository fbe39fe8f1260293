// Stand-in for IntelliJ's ConfigurationType: an extension.
package com.intellij.execution.configurations;

import com.intellij.openapi.extensions.ExtensionPointName;

public interface ConfigurationType {
  ExtensionPointName<ConfigurationType> CONFIGURATION_TYPE_EP = new ExtensionPointName<>("com.intellij.configurationType");

  String getId();
  ConfigurationFactory[] getConfigurationFactories();
}
