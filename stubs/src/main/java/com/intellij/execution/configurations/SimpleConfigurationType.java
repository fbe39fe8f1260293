// Stand-in for IntelliJ's SimpleConfigurationType: type and factory.
package com.intellij.execution.configurations;

public abstract class SimpleConfigurationType extends ConfigurationFactory implements ConfigurationType {
  private final String myId;

  protected SimpleConfigurationType(String id) { myId = id; }

  @Override public ConfigurationType getType() { return this; }
  @Override public String getId() { return myId; }
  @Override public ConfigurationFactory[] getConfigurationFactories() { return new ConfigurationFactory[]{this}; }
}
