// Stand-in for IntelliJ Platform's JBLoadingPanel: a panel that may show it is loading.
package com.intellij.ui.components;

import javax.swing.JPanel;
import java.awt.LayoutManager;

public class JBLoadingPanel extends JPanel {
  public JBLoadingPanel(LayoutManager manager) {
    super(manager);
  }
}
