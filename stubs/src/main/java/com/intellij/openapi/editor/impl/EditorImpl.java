// Stand-in for IntelliJ's EditorImpl: document and caret.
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
  }

  @Override public Document getDocument() { return myDocument; }
  @Override public CaretModel getCaretModel() { return this; }
  @Override public Project getProject() { return myProject; }
  @Override public int getOffset() { return myOffset; }
  @Override public void moveToOffset(int offset) { myOffset = offset; }
  /**
   * Only columnShift is applied here, while IntelliJ also moves by lineShift and can select.
   */
  @Override public void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret) { myOffset += columnShift; }
}
