// Stand-in for the Starters plug-in's WebStarterFormBuilder: rows of label and field in the application info step.
package com.intellij.frameworks.starters;

import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.components.JBTextField;

import javax.swing.*;
import java.awt.FlowLayout;

public class WebStarterFormBuilder {
  private final JPanel myPanel;

  public WebStarterFormBuilder(JPanel panel) {
    myPanel = panel;
  }

  public <T> JPanel addRadioButtonsGroup(String label, CollectionComboBoxModel<T> model) {
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < model.getSize(); i++) {
      T item = model.getElementAt(i);
      JRadioButton button = new JRadioButton(item.toString(), item == model.getSelected());
      button.addActionListener(e -> model.setSelectedItem(item));
      group.add(button);
      buttons.add(button);
    }
    return addRow(label, buttons);
  }

  public JBTextField addTextField(String label, String text) {
    return addRow(label, new JBTextField(text));
  }

  private <C extends JComponent> C addRow(String text, C component) {
    JLabel label = new JLabel(text);
    label.setLabelFor(component);
    myPanel.add(label);
    myPanel.add(component);
    return component;
  }
}
