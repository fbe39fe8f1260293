/*
 * Registers basic completion from QsYamlKeyCompletionProvider for any element in a file that
 * QsYamlUtils.CONFIG_FILE accepts.
 */
package com.intellij.quarkus.config.yaml

import com.intellij.codeInsight.completion.CompletionContributor
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.patterns.PlatformPatterns

class QsYamlCompletionContributor : CompletionContributor() {
  init {
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().with(QsYamlUtils.CONFIG_FILE), QsYamlKeyCompletionProvider())
  }
}
