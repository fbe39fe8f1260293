// Stand-in for IntelliJ Platform's EditorImpl: a document and a caret that keeps its place in the text when the text changes.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.*;
import com.intellij.openapi.project.Project;

public class EditorImpl implements Editor, CaretModel {
  private final Document myDocument;
  private final Project myProject;
  private int myOffset;

  public EditorImpl(Document document, Project project, int caretOffset) {
    myDocument = document;
    myProject = project;
    myOffset = caretOffset;
    ((DocumentImpl)document).changeListeners.add((offset, removed, inserted) -> myOffset = shift(myOffset, offset, removed, inserted, false));
  }

  /** Where a position goes after a change; at an insertion point it stays before the new text unless it sticks to the right. */
  public static int shift(int position, int offset, int removed, int inserted, boolean stickRight) {
    if (position < offset || position == offset && removed == 0 && !stickRight) return position;
    return position >= offset + removed ? position + inserted - removed : offset;
  }

  @Override
  public Document getDocument() { return myDocument; }
  @Override
  public CaretModel getCaretModel() { return this; }
  @Override
  public Project getProject() { return myProject; }
  @Override
  public int getOffset() { return myOffset; }
  @Override
  public void moveToOffset(int offset) { myOffset = Math.max(0, Math.min(offset, myDocument.getTextLength())); }
  @Override
  public void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret) {
    moveToOffset(myOffset + columnShift);
  }
}
