// Stand-in for the Properties plug-in's PropertiesCodeStyleSettings: the delimiter.
package com.intellij.lang.properties.psi.codeStyle;

import com.intellij.openapi.project.Project;

public class PropertiesCodeStyleSettings {
  public static PropertiesCodeStyleSettings getInstance(Project project) { return project.getService(PropertiesCodeStyleSettings.class); }
  /**
   * Always '=' here; IntelliJ reads the configured delimiter.
   */
  public char getDelimiter() { return '='; }
}
