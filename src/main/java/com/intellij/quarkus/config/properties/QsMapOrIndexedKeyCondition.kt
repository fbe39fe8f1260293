/*
 * Accepts an element only when the key part of its text, after any profile prefix, resolves
 * through matchMetaConfigKey to an indexed or map key.
 */
package com.intellij.quarkus.config.properties

import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType
import com.intellij.patterns.PatternCondition
import com.intellij.psi.PsiElement
import com.intellij.util.ProcessingContext

internal class QsMapOrIndexedKeyCondition(debugName: String) : PatternCondition<PsiElement>(debugName) {
  override fun accepts(element: PsiElement, context: ProcessingContext) =
    matchMetaConfigKey(element, keyRange(element))?.key?.isAccessType(AccessType.INDEXED, *AccessType.MAP_GROUP) == true
}
