package com.intellij.quarkus.config.properties

import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.util.Key
import com.intellij.patterns.PatternCondition
import com.intellij.psi.PsiElement
import com.intellij.util.ProcessingContext

/** Accepts a key that names a map, enum map or indexed config key; leaves the match in the context for the provider. */
internal class QsPropertiesReferenceContributorRegisterKeyProvidersClosure(debugName: String) : PatternCondition<PsiElement>(debugName) {
  override fun accepts(element: PsiElement, context: ProcessingContext): Boolean {
    val match = matchMetaConfigKey(element, keyRange(element)) ?: return false
    if (!match.key.isAccessType(MetaConfigKey.AccessType.INDEXED, *MetaConfigKey.AccessType.MAP_GROUP)) return false
    context.put(KEY_MATCH, match)
    return true
  }

  companion object {
    val KEY_MATCH = Key.create<QsKeyMatch>("QsKeyMatch")
  }
}
