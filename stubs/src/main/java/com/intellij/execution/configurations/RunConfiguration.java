// Stand-in for IntelliJ's RunConfiguration: a saved run profile.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import org.jdom.Element;

public interface RunConfiguration extends RunProfile {
  Project getProject();
  ConfigurationFactory getFactory();
  void setName(String name);
  default void readExternal(Element element) { }
  default void writeExternal(Element element) { }
  /**
   * Null here; IntelliJ declares this abstract and not null.
   */
  default SettingsEditor<? extends RunConfiguration> getConfigurationEditor() { return null; }
  default void checkConfiguration() throws RuntimeConfigurationException { }
}
