/*
 * Disables spellchecking of property keys in Quarkus config properties files. isMyContext claims
 * only PropertyKeyImpl elements in such a file, and only when the project has the Quarkus library.
 * getTokenizer then returns the empty tokenizer, so no words in those keys are checked.
 */
package com.intellij.quarkus.config.properties

import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.impl.PropertyKeyImpl
import com.intellij.psi.PsiElement
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy
import com.intellij.spellchecker.tokenizer.Tokenizer

class QsPropertiesSpellcheckingStrategy : SpellcheckingStrategy() {
  override fun getTokenizer(element: PsiElement): Tokenizer<*> = EMPTY_TOKENIZER

  override fun isMyContext(element: PsiElement): Boolean {
    if (element !is PropertyKeyImpl)
      return false

    val project = element.project
    if (!QuarkusUtils.hasQuarkusLibrary(project))
      return false

    val file = element.containingFile
    if (file !is PropertiesFile)
      return false

    return QsConfigUtils.isConfigFile(file)
  }
}
