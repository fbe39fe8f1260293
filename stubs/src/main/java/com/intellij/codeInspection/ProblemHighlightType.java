// Stand-in for IntelliJ's ProblemHighlightType: problem look.
package com.intellij.codeInspection;

/**
 * One value only; IntelliJ has several.
 */
public enum ProblemHighlightType { GENERIC_ERROR_OR_WARNING }
