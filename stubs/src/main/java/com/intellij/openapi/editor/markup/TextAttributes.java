// Stand-in for IntelliJ Platform's TextAttributes: the font style of highlighted text (no colours here).
package com.intellij.openapi.editor.markup;

import java.awt.Font;

public record TextAttributes(int fontType) {
  @Override
  public String toString() { return fontType == Font.ITALIC ? "italic" : fontType == Font.BOLD ? "bold" : "plain"; }
}
