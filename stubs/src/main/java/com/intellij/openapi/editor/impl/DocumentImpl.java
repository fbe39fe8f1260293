// Stand-in for IntelliJ's DocumentImpl: text that its file takes when the document is committed.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DocumentImpl implements Document {
  private final StringBuilder myText;

  public DocumentImpl(CharSequence text) { myText = new StringBuilder(text); }

  /** Offset trackers (caret, lookup bounds): told of each change as (offset, removed length, inserted length). */
  public interface ChangeListener {
    void changed(int offset, int removed, int inserted);
  }

  public final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();

  private void replace(int start, int end, CharSequence s) {
    myText.replace(start, end, s.toString());
    // No write-access assertion here, unlike IntelliJ's DocumentImpl.
    for (ChangeListener listener : changeListeners) listener.changed(start, end - start, s.length());
  }

  /** Takes the text of the PSI after a PSI edit (only the changed span is replaced). */
  public void setTextFromPsi(CharSequence text) {
    int prefix = 0, suffix = 0, min = Math.min(myText.length(), text.length());
    while (prefix < min && myText.charAt(prefix) == text.charAt(prefix)) prefix++;
    while (suffix < min - prefix && myText.charAt(myText.length() - 1 - suffix) == text.charAt(text.length() - 1 - suffix)) suffix++;
    replace(prefix, myText.length() - suffix, text.subSequence(prefix, text.length() - suffix));
  }

  @Override public String getText() { return myText.toString(); }
  @Override public CharSequence getCharsSequence() { return myText.toString(); }
  @Override public int getTextLength() { return myText.length(); }
  @Override public void insertString(int offset, CharSequence s) { replace(offset, offset, s); }
  @Override public void deleteString(int startOffset, int endOffset) { replace(startOffset, endOffset, ""); }
  @Override public void replaceString(int startOffset, int endOffset, CharSequence s) { replace(startOffset, endOffset, s); }

  @Override
  public int getLineNumber(int offset) {
    // Offsets past the end are clamped here, while IntelliJ throws IndexOutOfBoundsException.
    return (int)myText.substring(0, Math.min(offset, myText.length())).chars().filter(c -> c == '\n').count();
  }

  @Override
  public int getLineStartOffset(int line) {
    int offset = 0;
    for (int i = 0; i < line; i++) {
      int next = myText.indexOf("\n", offset);
      // Lines past the end give the text length here, while IntelliJ throws.
      if (next < 0) return myText.length();
      offset = next + 1;
    }
    return offset;
  }

  @Override
  public int getLineEndOffset(int line) {
    int end = myText.indexOf("\n", getLineStartOffset(line));
    return end < 0 ? myText.length() : end;
  }
}
