// Stand-in for IntelliJ Platform's AnnotationSession: one annotation pass over a file.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiFile;

public class AnnotationSession {
  private final PsiFile myFile;
  public AnnotationSession(PsiFile file) { myFile = file; }
  public PsiFile getFile() { return myFile; }
}
