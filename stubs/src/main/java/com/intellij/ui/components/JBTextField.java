// Stand-in for IntelliJ Platform's JBTextField: a Swing text field.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  public JBTextField(String text) {
    super(text, 30);
  }
}
