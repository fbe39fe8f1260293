// Stand-in for IntelliJ's SimpleTextAttributes: text style.
package com.intellij.ui;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Font;

/**
 * Keeps only a font style and no colours, unlike IntelliJ's class.
 */
public record SimpleTextAttributes(int style) {
  public static final SimpleTextAttributes REGULAR_ITALIC_ATTRIBUTES = new SimpleTextAttributes(Font.ITALIC);
  public TextAttributes toTextAttributes() { return new TextAttributes(style); }
}
