/*
 * A reference over a sub key that completes from a fixed list of sub keys. It resolves to the
 * first one whose name the module's name binder matches against the reference's text, and gives
 * null when the element has no module. Its variants are the lookup elements of every sub key,
 * unfiltered.
 */
package com.intellij.quarkus.config.properties

import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.quarkus.config.QsMetaConfigKeyManager

class QsPropertySubKeyMetaConfigKeyReference(element: PsiElement, range: TextRange, private val subKeys: List<MetaConfigKey>) :
  MetaConfigKeyReference(element, range) {
  override fun getResolvedKey(): MetaConfigKey? {
    val binder = QsMetaConfigKeyManager.getInstance().getConfigKeyNameBinder(ModuleUtilCore.findModuleForPsiElement(element) ?: return null)
    return subKeys.firstOrNull { binder.matchesPart(it.name, value) }
  }

  override fun getVariants(): Array<Any> = subKeys.map { it.presentation.lookupElement }.toTypedArray()
}
