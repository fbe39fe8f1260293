// Stand-in for IntelliJ's AllIcons: blank icons.
package com.intellij.icons;

import javax.swing.Icon;

import static com.intellij.util.ui.EmptyIcon.ICON_16;

public final class AllIcons {
  public static final class Nodes {
    public static final Icon Property = ICON_16, PropertyRead = ICON_16, PropertyWrite = ICON_16, PropertyWriteStatic = ICON_16;
  }
}
