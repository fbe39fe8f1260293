// Stand-in for IntelliJ's CaretModel: the caret.
package com.intellij.openapi.editor;

public interface CaretModel {
  int getOffset();
  void moveToOffset(int offset);
  /** Moves by columns (the callers move within the line only). */
  void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret);
}
