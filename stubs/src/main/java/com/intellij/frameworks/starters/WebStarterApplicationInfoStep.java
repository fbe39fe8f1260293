// Stand-in for the Starters plug-in's WebStarterApplicationInfoStep: the settings step.
package com.intellij.frameworks.starters;

import com.intellij.frameworks.starters.utils.TextValidationFunction;
import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.ui.components.JBLoadingPanel;

import javax.swing.*;
import javax.swing.text.JTextComponent;
import java.awt.GridLayout;
import java.util.*;

public abstract class WebStarterApplicationInfoStep<T extends WebStarterOptions> {
  protected final WebStarterModuleBuilder<T> myBuilder;
  private final Map<JTextComponent, TextValidationFunction[]> myValidations = new LinkedHashMap<>();
  private JBLoadingPanel myPanel;

  protected WebStarterApplicationInfoStep(WebStarterModuleBuilder<T> builder, WizardContext wizardContext) { myBuilder = builder; }

  public abstract JComponent getPreferredFocusedComponent();
  protected abstract void fillAppSettingsPanel(WebStarterFormBuilder formBuilder, T options);
  protected abstract void setInitialFocus(JBLoadingPanel settingsPanel);
  public abstract void updateDataModel();

  public JComponent getComponent() {
    if (myPanel == null) {
      myPanel = new JBLoadingPanel(new GridLayout(0, 2));
      fillAppSettingsPanel(new WebStarterFormBuilder(myPanel), myBuilder.getOptions());
      setInitialFocus(myPanel);
    }
    return myPanel;
  }

  protected void registerTextComponentValidation(JTextComponent component, TextValidationFunction... validators) { myValidations.put(component, validators); }

  /**
   * Gives the first failing message, or null when all pass, where the real step's validate gives a
   * boolean.
   */
  public String validate() {
    for (var entry : myValidations.entrySet()) {
      for (var validator : entry.getValue()) {
        var message = validator.checkText(entry.getKey().getText());
        if (message != null) return message;
      }
    }
    return null;
  }
}
