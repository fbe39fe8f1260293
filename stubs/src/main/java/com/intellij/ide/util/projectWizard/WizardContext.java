// Stand-in for IntelliJ's WizardContext: the project folder.
package com.intellij.ide.util.projectWizard;

public record WizardContext(String getProjectFileDirectory) {}
