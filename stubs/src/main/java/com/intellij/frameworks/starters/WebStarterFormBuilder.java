// Stand-in for the Starters plug-in's WebStarterFormBuilder: labelled rows.
package com.intellij.frameworks.starters;

import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.components.JBTextField;

import javax.swing.*;

public record WebStarterFormBuilder(JPanel panel) {
  public <T> JPanel addRadioButtonsGroup(String label, CollectionComboBoxModel<T> model) {
    var buttons = new JPanel();
    var group = new ButtonGroup();
    for (int i = 0; i < model.getSize(); i++) {
      T item = model.getElementAt(i);
      var button = new JRadioButton(item.toString(), item == model.getSelected());
      button.addActionListener(e -> model.setSelectedItem(item));
      group.add(button);
      buttons.add(button);
    }
    return addRow(label, buttons);
  }

  public JBTextField addTextField(String label, String text) { return addRow(label, new JBTextField(text)); }

  private <C extends JComponent> C addRow(String label, C component) {
    panel.add(new JLabel(label));
    panel.add(component);
    return component;
  }
}
