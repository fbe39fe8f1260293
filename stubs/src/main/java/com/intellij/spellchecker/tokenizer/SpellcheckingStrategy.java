// Stand-in for IntelliJ's SpellcheckingStrategy: spell-check tokenizers.
package com.intellij.spellchecker.tokenizer;

import com.intellij.lang.LanguageExtension;
import com.intellij.psi.PsiElement;

public abstract class SpellcheckingStrategy {
  public static final Tokenizer<PsiElement> EMPTY_TOKENIZER = new Tokenizer<>() { };
  /**
   * Abstract in this stub, unlike IntelliJ, where getTokenizer has a default body.
   */
  public abstract Tokenizer<?> getTokenizer(PsiElement element);
  public abstract boolean isMyContext(PsiElement element);

  public static boolean isSpellChecked(PsiElement element) {
    for (SpellcheckingStrategy strategy : new LanguageExtension<SpellcheckingStrategy>("com.intellij.spellchecker.support").forFile(element.getContainingFile())) {
      if (strategy.isMyContext(element)) return strategy.getTokenizer(element) != EMPTY_TOKENIZER;
    }
    return true;
  }
}
