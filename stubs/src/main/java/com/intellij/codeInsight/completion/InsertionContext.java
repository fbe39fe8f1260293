// Stand-in for IntelliJ's InsertionContext: where a variant goes.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.*;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.*;

public class InsertionContext implements DocumentImpl.ChangeListener {
  private final PsiFile myFile;
  private final Editor myEditor;
  private int myStartOffset, myTailOffset;

  InsertionContext(PsiFile file, Editor editor, int startOffset, int tailOffset) {
    myFile = file;
    myEditor = editor;
    myStartOffset = startOffset;
    myTailOffset = tailOffset;
    ((DocumentImpl)getDocument()).changeListeners.add(this);
  }

  @Override public void changed(int offset, int removed, int inserted) {
    myStartOffset = shift(myStartOffset, offset, removed, inserted);
    myTailOffset = shift(myTailOffset, offset, removed, inserted);
  }

  private static int shift(int position, int offset, int removed, int inserted) {
    return position <= offset ? position : position >= offset + removed ? position + inserted - removed : offset;
  }

  /**
   * Each use here must end with release to unhook the listener; IntelliJ tracks these offsets with
   * range markers instead.
   */
  void release() { ((DocumentImpl)getDocument()).changeListeners.remove(this); }
  public PsiFile getFile() { return myFile; }
  public Editor getEditor() { return myEditor; }
  public Document getDocument() { return myEditor.getDocument(); }
  public Project getProject() { return myFile.getProject(); }
  public int getStartOffset() { return myStartOffset; }
  public int getTailOffset() { return myTailOffset; }
  public void commitDocument() { PsiDocumentManager.getInstance(getProject()).commitDocument(getDocument()); }
}
