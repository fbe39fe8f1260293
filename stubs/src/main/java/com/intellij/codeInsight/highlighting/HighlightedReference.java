// Stand-in for IntelliJ Platform's HighlightedReference: marks a reference the editor highlights.
package com.intellij.codeInsight.highlighting;

public interface HighlightedReference { }
