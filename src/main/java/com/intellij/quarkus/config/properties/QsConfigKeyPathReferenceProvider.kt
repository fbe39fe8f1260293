package com.intellij.quarkus.config.properties

import com.intellij.microservices.jvm.config.ConfigKeyPathReference
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceProvider
import com.intellij.quarkus.config.QsMetaConfigKey
import com.intellij.util.ProcessingContext

/**
 * The path after a map or indexed key's name: a map's entry key (`servers.<main>`, quoted or not; for a map of plain
 * values all the rest), an index (`names[0]`, left to the annotator), then a sub key of the value's config group.
 */
class QsConfigKeyPathReferenceProvider : PsiReferenceProvider() {
  override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
    val match = context.get(QsPropertiesReferenceContributorRegisterKeyProvidersClosure.KEY_MATCH) as QsKeyMatch
    val text = element.text
    val subKeys = (match.key as? QsMetaConfigKey)?.getSubKeys(ModuleUtilCore.findModuleForPsiElement(element)) ?: emptyList()
    val result = ArrayList<PsiReference>()
    var i = match.range.endOffset
    if (i < text.length && text[i] == '[') {
      i = text.indexOf(']', i).let { if (it < 0) return PsiReference.EMPTY_ARRAY else it + 1 }
    }
    else if (i + 1 < text.length && match.key.isAccessType(*MetaConfigKey.AccessType.MAP_GROUP)) {
      val start = i + 1
      i = when {
        subKeys.isEmpty() -> text.length
        text[start] == '"' -> text.indexOf('"', start + 1).let { if (it < 0) text.length else it + 1 }
        else -> text.indexOf('.', start).let { if (it < 0) text.length else it }
      }
      result.add(ConfigKeyPathReference(element, TextRange(start, i), ConfigKeyPathReference.PathType.ARBITRARY_ENTRY_KEY))
    }
    if (i + 1 < text.length && text[i] == '.' && subKeys.isNotEmpty()) {
      result.add(QsPropertySubKeyMetaConfigKeyReference(element, TextRange(i + 1, text.length), match.key, subKeys))
    }
    return result.toTypedArray()
  }
}
