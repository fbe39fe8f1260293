// Stand-in for IntelliJ Platform's ProblemHighlightType: how a problem is shown.
package com.intellij.codeInspection;

public enum ProblemHighlightType { GENERIC_ERROR_OR_WARNING }
