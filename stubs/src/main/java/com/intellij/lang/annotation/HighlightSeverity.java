// Stand-in for IntelliJ's HighlightSeverity: annotation severity.
package com.intellij.lang.annotation;

public enum HighlightSeverity { INFORMATION }
