// Stand-in for IntelliJ's AnnotationHolderImpl: runs the annotators.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.lang.LanguageExtension;
import com.intellij.lang.annotation.*;
import com.intellij.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.*;

public class AnnotationHolderImpl extends ArrayList<Annotation> implements AnnotationHolder {
  private final AnnotationSession mySession;
  private AnnotationHolderImpl(PsiFile file) { mySession = new AnnotationSession(file); }

  public static List<Annotation> runAnnotators(PsiFile file) {
    AnnotationHolderImpl holder = new AnnotationHolderImpl(file);
    List<Annotator> annotators = new LanguageExtension<Annotator>("com.intellij.annotator").forFile(file);
    for (PsiElement element : PsiTreeUtil.findChildrenOfType(file, PsiElement.class)) annotators.forEach(a -> a.annotate(element, holder));
    return holder;
  }

  /**
   * Severity is dropped here; IntelliJ records it on the built annotation.
   */
  @Override public AnnotationBuilder newSilentAnnotation(HighlightSeverity severity) { return new AnnotationBuilder(this); }
  @Override public AnnotationSession getCurrentAnnotationSession() { return mySession; }
}
