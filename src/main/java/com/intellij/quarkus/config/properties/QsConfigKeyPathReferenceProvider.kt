/*
 * Finds what follows a matched map or indexed key name inside a property key and makes references
 * for it. For a map entry it adds an entry key reference over the entry name. When the key has sub
 * keys it also adds a sub-key reference over the rest. The cursor i starts at the end of the
 * matched name, moves past an index or an entry name, and stops on the dot that begins a sub key.
 */
package com.intellij.quarkus.config.properties

import com.intellij.microservices.jvm.config.ConfigKeyPathReference
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.util.TextRange
import com.intellij.psi.*
import com.intellij.quarkus.config.QsMetaConfigKey
import com.intellij.util.ProcessingContext

// after a map/indexed key's name: an entry key (maybe quoted) or an index, then a group's sub key
class QsConfigKeyPathReferenceProvider : PsiReferenceProvider() {
  override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
    // The element must name a key; a null match makes the !! throw.
    val match = matchMetaConfigKey(element, keyRange(element))!!
    val text = element.text
    val subKeys = (match.key as? QsMetaConfigKey)?.getSubKeys(ModuleUtilCore.findModuleForPsiElement(element)).orEmpty()
    val result = ArrayList<PsiReference>()
    var i = match.range.endOffset
    // For an index, i jumps past the ']'; with no closing ']', indexOf gives -1 and no references
    // are made.
    if (text.getOrNull(i) == '[') i = text.indexOf(']', i).takeIf { it > 0 }?.plus(1) ?: return PsiReference.EMPTY_ARRAY
    else if (i + 1 < text.length && match.key.isAccessType(*MetaConfigKey.AccessType.MAP_GROUP)) {
      val start = i + 1
      // Trace: in 'm.e.s' with m matched and sub keys present, start is 2, i stops at the dot at
      // 3, the entry covers 'e' (2..3) and the sub key 's' (4..5).
      i = when {
        subKeys.isEmpty() -> text.length
        // A quoted entry ends after its closing quote; with none, -1 + 1 is 0 and the takeIf falls
        // back to the end of the text.
        text[start] == '"' -> text.indexOf('"', start + 1) + 1
        else -> text.indexOf('.', start)
      }.takeIf { it > 0 } ?: text.length
      result.add(ConfigKeyPathReference(element, TextRange(start, i), ConfigKeyPathReference.PathType.ARBITRARY_ENTRY_KEY))
    }
    // A sub key needs a dot at i and at least one character after it.
    if (i + 1 < text.length && text[i] == '.' && subKeys.isNotEmpty()) {
      result.add(QsPropertySubKeyMetaConfigKeyReference(element, TextRange(i + 1, text.length), subKeys))
    }
    return result.toTypedArray()
  }
}
