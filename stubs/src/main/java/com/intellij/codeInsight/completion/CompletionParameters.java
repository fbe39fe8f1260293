// Stand-in for IntelliJ Platform's CompletionParameters: the position in the file copy, the real file and the editor.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class CompletionParameters {
  private final PsiElement myPosition;
  private final PsiFile myOriginalFile;
  private final CompletionType myType;
  private final int myOffset, myInvocationCount;
  private final Editor myEditor;

  CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType type, int offset, int invocationCount, Editor editor) {
    myPosition = position;
    myOriginalFile = originalFile;
    myType = type;
    myOffset = offset;
    myInvocationCount = invocationCount;
    myEditor = editor;
  }

  public PsiElement getPosition() { return myPosition; }
  public PsiFile getOriginalFile() { return myOriginalFile; }
  public CompletionType getCompletionType() { return myType; }
  public int getOffset() { return myOffset; }
  public int getInvocationCount() { return myInvocationCount; }
  public Editor getEditor() { return myEditor; }
}
