// Stand-in for IntelliJ's PsiLanguageInjectionHost: a string literal.
package com.intellij.psi;

public interface PsiLanguageInjectionHost extends PsiElement {}
