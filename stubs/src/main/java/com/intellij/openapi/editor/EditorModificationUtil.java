// Stand-in for IntelliJ's EditorModificationUtil: typing at the caret.
package com.intellij.openapi.editor;

public final class EditorModificationUtil {
  public static int insertStringAtCaret(Editor editor, String s) {
    int offset = editor.getCaretModel().getOffset();
    editor.getDocument().insertString(offset, s);
    editor.getCaretModel().moveToOffset(offset + s.length());
    return offset + s.length();
  }
}
