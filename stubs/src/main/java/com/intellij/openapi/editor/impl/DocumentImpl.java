// Stand-in for IntelliJ Platform's DocumentImpl: text in a StringBuilder; a change leaves it uncommitted until PSI is parsed again.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

public class DocumentImpl implements Document {
  private final StringBuilder myText;
  private boolean myCommitted = true;

  public DocumentImpl(CharSequence text) {
    myText = new StringBuilder(text);
  }

  /** Offset trackers (caret, lookup bounds): told of each change as (offset, removed length, inserted length). */
  public interface ChangeListener {
    void changed(int offset, int removed, int inserted);
  }

  public final java.util.List<ChangeListener> changeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

  private void fireChanged(int offset, int removed, int inserted) {
    for (ChangeListener listener : changeListeners) listener.changed(offset, removed, inserted);
  }

  public boolean isCommitted() {
    return myCommitted;
  }

  public void setCommitted(boolean committed) {
    myCommitted = committed;
  }

  /** Takes the text of the PSI after a PSI edit; the document stays committed. */
  public void setTextFromPsi(CharSequence text) {
    int prefix = 0, suffix = 0, min = Math.min(myText.length(), text.length());
    while (prefix < min && myText.charAt(prefix) == text.charAt(prefix)) prefix++;
    while (suffix < min - prefix && myText.charAt(myText.length() - 1 - suffix) == text.charAt(text.length() - 1 - suffix)) suffix++;
    int removed = myText.length() - prefix - suffix;
    myText.setLength(0);
    myText.append(text);
    fireChanged(prefix, removed, text.length() - prefix - suffix);
  }

  @Override
  public String getText() {
    return myText.toString();
  }

  @Override
  public CharSequence getCharsSequence() {
    return myText.toString();
  }

  @Override
  public int getTextLength() {
    return myText.length();
  }

  @Override
  public void insertString(int offset, CharSequence s) {
    myText.insert(offset, s);
    myCommitted = false;
    fireChanged(offset, 0, s.length());
  }

  @Override
  public void deleteString(int startOffset, int endOffset) {
    myText.delete(startOffset, endOffset);
    myCommitted = false;
    fireChanged(startOffset, endOffset - startOffset, 0);
  }

  @Override
  public void replaceString(int startOffset, int endOffset, CharSequence s) {
    myText.replace(startOffset, endOffset, s.toString());
    myCommitted = false;
    fireChanged(startOffset, endOffset - startOffset, s.length());
  }

  @Override
  public void setText(CharSequence text) {
    setTextFromPsi(text);
    myCommitted = false;
  }

  @Override
  public int getLineCount() {
    return getLineNumber(myText.length()) + 1;
  }

  @Override
  public int getLineNumber(int offset) {
    int line = 0;
    for (int i = 0; i < offset && i < myText.length(); i++) {
      if (myText.charAt(i) == '\n') line++;
    }
    return line;
  }

  @Override
  public int getLineStartOffset(int line) {
    int offset = 0;
    for (int i = 0; i < line; i++) {
      int next = myText.indexOf("\n", offset);
      if (next < 0) return myText.length();
      offset = next + 1;
    }
    return offset;
  }

  @Override
  public int getLineEndOffset(int line) {
    int start = getLineStartOffset(line);
    int end = myText.indexOf("\n", start);
    return end < 0 ? myText.length() : end;
  }
}
