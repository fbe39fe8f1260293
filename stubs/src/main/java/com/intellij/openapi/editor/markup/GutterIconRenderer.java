// Stand-in for IntelliJ's GutterIconRenderer: a gutter icon.
package com.intellij.openapi.editor.markup;

import javax.swing.Icon;

public abstract class GutterIconRenderer {
  public enum Alignment { CENTER }
  public abstract Icon getIcon();
  public abstract String getTooltipText();
  public Alignment getAlignment() { return Alignment.CENTER; }
}
