// Stand-in for IntelliJ Platform's AnnotationBuilder: the range and look of an annotation, kept on create().
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;

public interface AnnotationBuilder {
  AnnotationBuilder range(TextRange range);
  AnnotationBuilder textAttributes(TextAttributesKey key);
  AnnotationBuilder enforcedTextAttributes(TextAttributes attributes);
  void create();
}
