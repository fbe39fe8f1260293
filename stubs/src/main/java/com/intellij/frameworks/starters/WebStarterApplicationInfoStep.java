// Stand-in for the Starters plug-in's WebStarterApplicationInfoStep: the wizard step with the project's settings and their checks.
package com.intellij.frameworks.starters;

import com.intellij.frameworks.starters.utils.TextValidationFunction;
import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.ui.components.JBLoadingPanel;

import javax.swing.*;
import javax.swing.text.JTextComponent;
import java.awt.*;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WebStarterApplicationInfoStep<T extends WebStarterOptions> {
  protected final WebStarterModuleBuilder<T> myBuilder;
  private final Map<JTextComponent, TextValidationFunction[]> myValidations = new LinkedHashMap<>();
  private JBLoadingPanel myPanel;

  protected WebStarterApplicationInfoStep(WebStarterModuleBuilder<T> builder, WizardContext wizardContext) {
    myBuilder = builder;
  }

  public abstract JComponent getPreferredFocusedComponent();
  protected abstract void fillAppSettingsPanel(WebStarterFormBuilder formBuilder, T options);
  protected abstract void setInitialFocus(JBLoadingPanel settingsPanel);
  public abstract void updateDataModel();

  public JComponent getComponent() {
    if (myPanel == null) {
      myPanel = new JBLoadingPanel(new BorderLayout());
      JPanel form = new JPanel(new GridLayout(0, 2, 8, 4));
      fillAppSettingsPanel(new WebStarterFormBuilder(form), myBuilder.getOptions());
      myPanel.add(form, BorderLayout.NORTH);
      setInitialFocus(myPanel);
    }
    return myPanel;
  }

  protected void registerTextComponentValidation(JTextComponent component, TextValidationFunction... validators) {
    myValidations.put(component, validators);
  }

  /** "<field label> <message>" of the first validator that refuses a field, in the order they were registered; null when all accept. */
  public String validate() {
    for (Map.Entry<JTextComponent, TextValidationFunction[]> entry : myValidations.entrySet()) {
      for (TextValidationFunction validator : entry.getValue()) {
        String message = validator.checkText(entry.getKey().getText());
        if (message == null) continue;
        for (Component c : entry.getKey().getParent().getComponents()) {
          if (c instanceof JLabel label && label.getLabelFor() == entry.getKey()) return label.getText() + " " + message;
        }
        return message;
      }
    }
    return null;
  }
}
