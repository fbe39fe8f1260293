// Stand-in for IntelliJ Platform's WizardContext: the new project's folder that the wizard fills.
package com.intellij.ide.util.projectWizard;

public class WizardContext {
  private final String myProjectFileDirectory;

  public WizardContext(String projectFileDirectory) {
    myProjectFileDirectory = projectFileDirectory;
  }

  public String getProjectFileDirectory() {
    return myProjectFileDirectory;
  }
}
