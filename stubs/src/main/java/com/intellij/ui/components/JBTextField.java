// Stand-in for IntelliJ's JBTextField: a text field.
package com.intellij.ui.components;

public class JBTextField extends javax.swing.JTextField {
  public JBTextField(String text) { super(text, 20); }
}
