// Stand-in for IntelliJ's CompletionParameters: where completion runs.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.*;

public record CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType completionType, int offset,
                                   int invocationCount, Editor editor) { }
