// Stand-in for IntelliJ's Document: the editable text of a file.
package com.intellij.openapi.editor;

public interface Document {
  String getText();
  CharSequence getCharsSequence();
  int getTextLength();
  void insertString(int offset, CharSequence s);
  void deleteString(int startOffset, int endOffset);
  void replaceString(int startOffset, int endOffset, CharSequence s);
  int getLineNumber(int offset);
  int getLineStartOffset(int line);
  int getLineEndOffset(int line);
}
