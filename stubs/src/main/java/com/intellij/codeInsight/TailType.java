// Stand-in for IntelliJ Platform's TailType: text inserted after a chosen variant.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;

public abstract class TailType {
  /** Inserts the tail at the offset; returns the offset after it, where the caret goes. */
  public abstract int processTail(Editor editor, int tailOffset);

  /** Inserts the char (or steps over the same char there when overwriting); the caret goes after it. */
  public static int insertChar(Editor editor, int offset, char c, boolean overwrite) {
    CharSequence text = editor.getDocument().getCharsSequence();
    if (!overwrite || offset >= text.length() || text.charAt(offset) != c) editor.getDocument().insertString(offset, String.valueOf(c));
    editor.getCaretModel().moveToOffset(offset + 1);
    return offset + 1;
  }
}
