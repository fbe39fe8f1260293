// Stand-in for IntelliJ's CharTailType: a one-char tail.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;

public class CharTailType extends TailType {
  private final char myChar;
  public CharTailType(char c) { myChar = c; }

  /** Inserts the char, or steps over the same char there. */
  @Override public int processTail(Editor editor, int tailOffset) {
    CharSequence text = editor.getDocument().getCharsSequence();
    if (tailOffset >= text.length() || text.charAt(tailOffset) != myChar) editor.getDocument().insertString(tailOffset, String.valueOf(myChar));
    editor.getCaretModel().moveToOffset(++tailOffset);
    return tailOffset;
  }
}
