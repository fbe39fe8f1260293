// Stand-in for IntelliJ Platform's CompletionType: basic or smart completion.
package com.intellij.codeInsight.completion;

public enum CompletionType { BASIC, SMART }
