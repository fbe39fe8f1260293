// Stand-in for IntelliJ Platform's AnnotationHolderImpl: runs the annotator extensions over every element of a file and keeps what they create.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.lang.LanguageExtension;
import com.intellij.lang.annotation.*;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class AnnotationHolderImpl extends ArrayList<Annotation> implements AnnotationHolder {
  private final AnnotationSession mySession;
  private TextRange myElementRange;
  private AnnotationHolderImpl(AnnotationSession session) { mySession = session; }

  public static List<Annotation> runAnnotators(PsiFile file) {
    AnnotationHolderImpl holder = new AnnotationHolderImpl(new AnnotationSession(file));
    List<Annotator> annotators = new LanguageExtension<Annotator>("com.intellij.annotator").forFile(file);
    LanguageExtension.forEachElement(file, element -> {
      holder.myElementRange = element.getTextRange();
      for (Annotator annotator : annotators) annotator.annotate(element, holder);
    });
    return holder;
  }

  @Override
  public AnnotationBuilder newAnnotation(HighlightSeverity severity, String message) {
    TextRange elementRange = myElementRange;
    return new AnnotationBuilder() {
      TextRange range = elementRange;
      TextAttributesKey key;
      TextAttributes attributes;
      @Override
      public AnnotationBuilder range(TextRange range) { this.range = range; return this; }
      @Override
      public AnnotationBuilder textAttributes(TextAttributesKey key) { this.key = key; return this; }
      @Override
      public AnnotationBuilder enforcedTextAttributes(TextAttributes attributes) { this.attributes = attributes; return this; }
      @Override
      public void create() { add(new Annotation(range, message, key, attributes)); }
    };
  }

  @Override
  public AnnotationBuilder newSilentAnnotation(HighlightSeverity severity) { return newAnnotation(severity, null); }
  @Override
  public AnnotationSession getCurrentAnnotationSession() { return mySession; }
}
