// Stand-in for IntelliJ Platform's HighlightSeverity: how serious an annotation is.
package com.intellij.lang.annotation;

public record HighlightSeverity(String name) {
  public static final HighlightSeverity INFORMATION = new HighlightSeverity("INFORMATION");
}
