// Stand-in for IntelliJ's AnnotationBuilder: builds an annotation.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;

import java.util.List;

public final class AnnotationBuilder {
  private final List<Annotation> myResults;
  private TextRange myRange;
  private TextAttributesKey myKey;
  private TextAttributes myAttributes;

  public AnnotationBuilder(List<Annotation> results) { myResults = results; }
  public AnnotationBuilder range(TextRange range) { myRange = range; return this; }
  public AnnotationBuilder textAttributes(TextAttributesKey key) { myKey = key; return this; }
  public AnnotationBuilder enforcedTextAttributes(TextAttributes attributes) { myAttributes = attributes; return this; }
  /**
   * Without range() the range stays null here; IntelliJ uses the annotated element's range.
   */
  public void create() { myResults.add(new Annotation(myRange, myKey, myAttributes)); }
}
