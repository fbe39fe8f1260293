// Stand-in for IntelliJ Platform's InsertionContext: the real file and editor a chosen variant goes into; its range follows edits.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;

public class InsertionContext {
  private final PsiFile myFile;
  private final Editor myEditor;
  private int myStartOffset, myTailOffset;
  private final DocumentImpl.ChangeListener myTracker = (offset, removed, inserted) -> {
    myStartOffset = EditorImpl.shift(myStartOffset, offset, removed, inserted, false);
    myTailOffset = EditorImpl.shift(myTailOffset, offset, removed, inserted, true);
  };

  InsertionContext(PsiFile file, Editor editor, int startOffset, int tailOffset) {
    myFile = file;
    myEditor = editor;
    myStartOffset = startOffset;
    myTailOffset = tailOffset;
    ((DocumentImpl)editor.getDocument()).changeListeners.add(myTracker);
  }

  void release() { ((DocumentImpl)getDocument()).changeListeners.remove(myTracker); }
  public PsiFile getFile() { return myFile; }
  public Editor getEditor() { return myEditor; }
  public Document getDocument() { return myEditor.getDocument(); }
  public Project getProject() { return myFile.getProject(); }
  public int getStartOffset() { return myStartOffset; }
  public int getTailOffset() { return myTailOffset; }
  public void commitDocument() { PsiDocumentManager.getInstance(getProject()).commitDocument(getDocument()); }
}
