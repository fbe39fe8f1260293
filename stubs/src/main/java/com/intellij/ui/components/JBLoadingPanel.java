// Stand-in for IntelliJ's JBLoadingPanel: a panel.
package com.intellij.ui.components;

public class JBLoadingPanel extends javax.swing.JPanel {
  public JBLoadingPanel(java.awt.LayoutManager manager) { super(manager); }
}
