// Stand-in for IntelliJ's HighlightedReference: a highlighted reference.
package com.intellij.codeInsight.highlighting;

public interface HighlightedReference { }
