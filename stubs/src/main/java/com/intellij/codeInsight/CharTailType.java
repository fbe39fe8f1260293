// Stand-in for IntelliJ Platform's CharTailType: a tail of one char.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;

public class CharTailType extends TailType {
  private final char myChar;
  public CharTailType(char c) { myChar = c; }
  @Override
  public int processTail(Editor editor, int tailOffset) { return insertChar(editor, tailOffset, myChar, true); }
}
