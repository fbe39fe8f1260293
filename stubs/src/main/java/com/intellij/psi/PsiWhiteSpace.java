// Stand-in for IntelliJ's PsiWhiteSpace: a whitespace leaf.
package com.intellij.psi;

public interface PsiWhiteSpace extends PsiElement {
}
