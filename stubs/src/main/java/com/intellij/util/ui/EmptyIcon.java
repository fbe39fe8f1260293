// Stand-in for IntelliJ's EmptyIcon: a blank 16x16 icon.
package com.intellij.util.ui;

import javax.swing.Icon;
import java.awt.*;

public final class EmptyIcon implements Icon {
  /**
   * Always 16 pixels here; IntelliJ scales it with the UI.
   */
  public static final Icon ICON_16 = new EmptyIcon();

  @Override public void paintIcon(Component c, Graphics g, int x, int y) { }
  @Override public int getIconWidth() { return 16; }
  @Override public int getIconHeight() { return 16; }
}
