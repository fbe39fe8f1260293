// Stand-in for IntelliJ Platform's GutterIconRenderer: an icon in the editor's gutter.
package com.intellij.openapi.editor.markup;

import javax.swing.Icon;

public abstract class GutterIconRenderer {
  public enum Alignment { LEFT, RIGHT, CENTER }
  public abstract Icon getIcon();
  public abstract String getTooltipText();
  public Alignment getAlignment() { return Alignment.CENTER; }
}
