// Stand-in for IntelliJ Platform's PsiLanguageInjectionHost: a string literal.
package com.intellij.psi;

public interface PsiLanguageInjectionHost extends PsiElement {
}
