/*
 * Builds the wizard step where the user picks a build tool and enters group, artifact and version
 * for a new Quarkus project. fillAppSettingsPanel creates the radio group and three text fields
 * from the builder's current QuarkusOptions and attaches validators to the text fields.
 * setInitialFocus scans the radio panel created there, so it needs fillAppSettingsPanel to have
 * run first. updateDataModel writes the text back into the builder's options.
 */
package com.intellij.quarkus.starter;

import com.intellij.frameworks.starters.WebStarterApplicationInfoStep;
import com.intellij.frameworks.starters.WebStarterFormBuilder;
import com.intellij.frameworks.starters.WebStarterModuleBuilder;
import com.intellij.frameworks.starters.utils.WebStarterValidationUtils;
import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.quarkus.QuarkusBundle;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.ui.components.JBTextField;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class QuarkusApplicationInfoStepImpl extends WebStarterApplicationInfoStep<QuarkusOptions> {
  private JBTextField myGroupField;
  private JBTextField myArtifactField;
  private JBTextField myVersionField;
  private JPanel myBuildToolRadioButtonsPanel;

  public QuarkusApplicationInfoStepImpl(WebStarterModuleBuilder<QuarkusOptions> builder, WizardContext wizardContext) {
    super(builder, wizardContext);
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    // Returns null until fillAppSettingsPanel has assigned the field.
    return myGroupField;
  }

  @Override
  protected void fillAppSettingsPanel(WebStarterFormBuilder formBuilder, QuarkusOptions options) {
    myBuildToolRadioButtonsPanel = formBuilder.addRadioButtonsGroup(QuarkusBundle.message("label.title.tool"), options.buildTool);
    myGroupField = formBuilder.addTextField(QuarkusBundle.message("label.title.group"), options.group);
    myArtifactField = formBuilder.addTextField(QuarkusBundle.message("label.title.artifact"), options.artifact);
    myVersionField = formBuilder.addTextField(QuarkusBundle.message("label.title.version"), options.version);

    // The group must be non-empty, have no whitespace, match the Quarkus group format, avoid
    // reserved words and form a valid package name.
    registerTextComponentValidation(myGroupField, WebStarterValidationUtils.CHECK_NOT_EMPTY, WebStarterValidationUtils.CHECK_NO_WHITESPACES,
                                    QuarkusValidationUtils.CHECK_GROUP_FORMAT,
                                    WebStarterValidationUtils.CHECK_NO_RESERVED_WORDS, WebStarterValidationUtils.CHECK_PACKAGE_NAME);
    // The artifact gets the same checks as the group, with its own format rule and no package-name
    // check.
    registerTextComponentValidation(myArtifactField, WebStarterValidationUtils.CHECK_NOT_EMPTY, WebStarterValidationUtils.CHECK_NO_WHITESPACES,
                                    QuarkusValidationUtils.CHECK_ARTIFACT_FORMAT,
                                    WebStarterValidationUtils.CHECK_NO_RESERVED_WORDS);
    registerTextComponentValidation(myVersionField, WebStarterValidationUtils.CHECK_NOT_EMPTY, WebStarterValidationUtils.CHECK_VERSION_FORMAT);
  }

  @Override
  protected void setInitialFocus(JBLoadingPanel settingsPanel) {
    // The first selected JRadioButton found receives focus, and any other child of the panel is
    // skipped.
    Component radioButtonToFocusOn = null;
    for (Component component : myBuildToolRadioButtonsPanel.getComponents()) {
      if (component instanceof JRadioButton && ((JRadioButton)component).isSelected()) {
        radioButtonToFocusOn = component;
        break;
      }
    }

    // If no radio button is selected, focus is left unchanged and an error is logged instead.
    if (radioButtonToFocusOn != null) {
      IdeFocusManager.findInstanceByComponent(myBuildToolRadioButtonsPanel).requestFocus(radioButtonToFocusOn, true);
    }
    else {
      Logger.getInstance(QuarkusApplicationInfoStepImpl.class).error("There is no any selected JRadioButton to set focus on");
    }
  }

  @Override
  public void updateDataModel() {
    // Only the three text fields are copied here; the build tool model was handed to the form
    // builder as it is.
    QuarkusOptions options = myBuilder.getOptions();
    options.group = myGroupField.getText();
    options.artifact = myArtifactField.getText();
    options.version = myVersionField.getText();
  }
}
