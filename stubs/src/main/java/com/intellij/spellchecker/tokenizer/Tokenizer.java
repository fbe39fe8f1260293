// Stand-in for IntelliJ's Tokenizer: words to check.
package com.intellij.spellchecker.tokenizer;

public abstract class Tokenizer<T> { }
