// Stand-in for IntelliJ's TextAttributes: font style.
package com.intellij.openapi.editor.markup;

import java.awt.Font;

public record TextAttributes(int fontType) {
  @Override public String toString() { return fontType == Font.ITALIC ? "italic" : "plain"; }
}
