// Stand-in for IntelliJ Platform's Tokenizer: splits an element's text into words to check (identity is all the callers need).
package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiElement;

public abstract class Tokenizer<T extends PsiElement> { }
