package com.intellij.quarkus.config.properties

import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.quarkus.config.QsMetaConfigKeyManager

/** A sub key of a map/indexed key's config group (`servers.main.<port>`): resolves to the group's field or method. */
class QsPropertySubKeyMetaConfigKeyReference(element: PsiElement, range: TextRange, val parentKey: MetaConfigKey,
                                             private val subKeys: List<MetaConfigKey>) : MetaConfigKeyReference(element, range) {
  override fun getResolvedKey(): MetaConfigKey? {
    val module = ModuleUtilCore.findModuleForPsiElement(element) ?: return null
    val binder = QsMetaConfigKeyManager.getInstance().getConfigKeyNameBinder(module)
    return subKeys.firstOrNull { binder.matchesPart(it.name, value) }
  }

  override fun getVariants(): Array<Any> = subKeys.map { it.presentation.lookupElement }.toTypedArray()
}
