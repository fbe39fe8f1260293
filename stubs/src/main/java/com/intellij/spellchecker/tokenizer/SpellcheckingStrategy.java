// Stand-in for IntelliJ Platform's SpellcheckingStrategy: the tokenizer that spell-checks an element; the empty one checks nothing.
package com.intellij.spellchecker.tokenizer;

import com.intellij.lang.LanguageExtension;
import com.intellij.psi.PsiElement;

public class SpellcheckingStrategy {
  public static final Tokenizer<PsiElement> EMPTY_TOKENIZER = new Tokenizer<>() { };
  public static final Tokenizer<PsiElement> TEXT_TOKENIZER = new Tokenizer<>() { };

  public Tokenizer<?> getTokenizer(PsiElement element) { return TEXT_TOKENIZER; }
  public boolean isMyContext(PsiElement element) { return true; }

  /** Whether the element's words are checked: the first spellchecker.support strategy of its language that claims it decides. */
  public static boolean isSpellChecked(PsiElement element) {
    for (SpellcheckingStrategy strategy : new LanguageExtension<SpellcheckingStrategy>("com.intellij.spellchecker.support").forFile(element.getContainingFile())) {
      if (strategy.isMyContext(element)) return strategy.getTokenizer(element) != EMPTY_TOKENIZER;
    }
    return true;
  }
}
