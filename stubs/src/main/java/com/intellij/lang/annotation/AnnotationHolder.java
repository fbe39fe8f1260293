// Stand-in for IntelliJ's AnnotationHolder: takes annotations.
package com.intellij.lang.annotation;

public interface AnnotationHolder {
  AnnotationBuilder newSilentAnnotation(HighlightSeverity severity);
  AnnotationSession getCurrentAnnotationSession();
}
