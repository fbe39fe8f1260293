// Stand-in for IntelliJ Platform's RunConfiguration: a saved, editable run profile.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import org.jdom.Element;

public interface RunConfiguration extends RunProfile {
  Project getProject();

  ConfigurationFactory getFactory();

  void setName(String name);

  void readExternal(Element element);

  void writeExternal(Element element);

  default SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return null;
  }

  default void checkConfiguration() throws RuntimeConfigurationException {
  }
}
