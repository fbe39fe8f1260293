/*
 * Gives a properties key its references: a profile reference when QsConfigUtils makes one, and a
 * meta-config-key reference over the key text after its profile prefix. matchMetaConfigKey is the
 * shared resolver. It is used here, by that reference and by the other properties providers. It
 * tries the whole text first and then shorter prefixes that end before a '.' or '['. keyRange
 * trims the profile so that all callers match from the same start.
 */
package com.intellij.quarkus.config.properties

import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.util.TextRange
import com.intellij.psi.*
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.util.ProcessingContext

class QsPropertiesKeyReferenceProvider : PsiReferenceProvider() {
  override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
    val range = keyRange(element)
    // Only a map or indexed match narrows the reference, to just that key's name; a normal or
    // unmatched key keeps the whole range.
    val match = matchMetaConfigKey(element, range)?.takeUnless { it.key.isAccessType(AccessType.NORMAL) }
    // If nothing is left after the profile prefix, there is no key reference.
    val keyReference = if (range.isEmpty) null else QsPropertiesKeyReference(element, match?.range ?: range, true)
    return listOfNotNull(QsConfigUtils.createProfileReference(element), keyReference).toTypedArray()
  }
}

internal class QsPropertiesKeyReference(element: PsiElement, range: TextRange, private val inKey: Boolean = false) :
  MetaConfigKeyReference(element, range) {
  /**
   * Matches again over its own range on each resolve, so a narrowed range resolves to the map or
   * indexed key.
   */
  override fun getResolvedKey(): MetaConfigKey? = matchMetaConfigKey(element, rangeInElement)?.key

  override fun getVariants(): Array<out Any?> {
    // Only references made with inKey set offer completion; the ones made for value placeholders
    // give no variants.
    if (!inKey) return emptyArray()
    val keys = (element.containingFile.originalFile as? PropertiesFile)?.properties.orEmpty().mapNotNull { it.key }
    // Only keys with the same profile as this element count as existing. For element '%dev.x', key
    // '%dev.a.b' counts and 'a.b' does not. An element without a profile counts only keys without
    // one.
    val existing = keys.filter { profileOf(it) == profileOf(element.text) }.map(QsConfigUtils::trimProfile).toSet()
    return QsPropertiesUtils.getMetaConfigKeyVariants(element, QsMetaConfigKeyManager.getInstance(), existing)
  }

  /**
   * '%dev.a.b' gives '%dev', a bare '%dev' gives itself, and a key without '%' gives null.
   */
  private fun profileOf(key: String) = if (key.startsWith('%')) key.substringBefore('.') else null
}

internal class QsKeyMatch(val key: MetaConfigKey, val range: TextRange)

/**
 * The suffix of the text that trimProfile leaves: if it leaves 'a.b' of '%dev.a.b', the range is 8
 * - 3 to 8, that is 5..8.
 */
internal fun keyRange(element: PsiElement) = TextRange(element.textLength - QsConfigUtils.trimProfile(element.text).length, element.textLength)

// the key the whole text names, else the map/indexed key its longest part before a `.` or `[` names
internal fun matchMetaConfigKey(element: PsiElement, range: TextRange): QsKeyMatch? {
  val module = ModuleUtilCore.findModuleForPsiElement(element) ?: return null
  val text = range.substring(element.text)
  val binder = QsMetaConfigKeyManager.getInstance().getConfigKeyNameBinder(module)
  val keys = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module)
  /**
   * Candidate ends run from longest to shortest, so the longest match wins: for 'a.b[0].c' they
   * are 8, then 6, 3 and 1.
   */
  for (end in listOf(text.length) + text.indices.reversed().filter { text[it] == '.' || text[it] == '[' }) {
    // The whole text may name a key of any access type; a prefix before '[' may only name an
    // indexed or map key, and one before '.' only a map key.
    val types = when {
      end == text.length -> AccessType.entries.toTypedArray()
      text[end] == '[' -> arrayOf(AccessType.INDEXED, *AccessType.MAP_GROUP)
      else -> AccessType.MAP_GROUP
    }
    // Takes the first key, in the manager's order, whose type fits and whose name the binder
    // matches against the prefix.
    val key = keys.firstOrNull { it.isAccessType(*types) && binder.matchesPart(it.name, text.substring(0, end)) } ?: continue
    // The range is in element offsets: it starts where the given range starts and is as long as
    // the prefix.
    return QsKeyMatch(key, TextRange.from(range.startOffset, end))
  }
  return null
}
