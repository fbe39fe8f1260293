// Stand-in for IntelliJ's CompletionType: completion kind.
package com.intellij.codeInsight.completion;

/**
 * Only BASIC; IntelliJ also has SMART and CLASS_NAME.
 */
public enum CompletionType { BASIC }
