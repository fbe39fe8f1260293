// Stand-in for IntelliJ Platform's AnnotationHolder: where annotators create annotations.
package com.intellij.lang.annotation;

public interface AnnotationHolder {
  AnnotationBuilder newAnnotation(HighlightSeverity severity, String message);
  AnnotationBuilder newSilentAnnotation(HighlightSeverity severity);
  AnnotationSession getCurrentAnnotationSession();
}
