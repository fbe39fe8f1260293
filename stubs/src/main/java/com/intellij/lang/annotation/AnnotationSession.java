// Stand-in for IntelliJ's AnnotationSession: one annotation pass.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiFile;

public class AnnotationSession {
  private final PsiFile myFile;
  public AnnotationSession(PsiFile file) { myFile = file; }
  public PsiFile getFile() { return myFile; }
}
