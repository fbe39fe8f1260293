package com.intellij.quarkus.config.properties

import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceProvider
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.util.ProcessingContext

/** A key: the `%profile` part, then the config key (for a map/indexed key only its name, the path after it is QsConfigKeyPathReferenceProvider's). */
class QsPropertiesKeyReferenceProvider : PsiReferenceProvider() {
  override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
    val profile = QsConfigUtils.createProfileReference(element)
    val range = keyRange(element)
    if (range.isEmpty) return listOfNotNull(profile).toTypedArray()
    val match = matchMetaConfigKey(element, range)
    val keyRange = if (match != null && !match.key.isAccessType(MetaConfigKey.AccessType.NORMAL)) match.range else range
    return listOfNotNull(profile, QsPropertiesKeyReference(element, keyRange, true)).toTypedArray()
  }
}

/** A reference naming the config key its range's text gives; in a key, its variants are the keys the file lacks. */
internal class QsPropertiesKeyReference(element: PsiElement, range: TextRange, private val inKey: Boolean = false) :
  MetaConfigKeyReference(element, range) {
  override fun getResolvedKey(): MetaConfigKey? = matchMetaConfigKey(element, rangeInElement)?.key

  override fun getVariants(): Array<out Any?> =
    if (inKey) QsPropertiesUtils.getMetaConfigKeyVariants(element, QsMetaConfigKeyManager.getInstance(), existingKeys()) else emptyArray()

  /** The keys (without profile) the file already gives for the element's profile. */
  private fun existingKeys(): Set<String> {
    val file = element.containingFile.originalFile as? PropertiesFile ?: return emptySet()
    val profile = profileOf(element.text)
    return file.properties.mapNotNull { it.key }.filter { profileOf(it) == profile }.map(QsConfigUtils::trimProfile).toSet()
  }

  private fun profileOf(key: String) = if (key.startsWith('%')) key.substringBefore('.') else null
}

/** A config key and the range of its name in an element's text. */
internal class QsKeyMatch(val key: MetaConfigKey, val range: TextRange)

/** The key part of a key element's text (after a `%profile.`). */
internal fun keyRange(element: PsiElement): TextRange {
  val text = element.text
  val start = if (text.startsWith('%')) text.indexOf('.').let { if (it < 0) text.length else it + 1 } else 0
  return TextRange(start, text.length)
}

/**
 * The module's config key that the range's text names: the whole text (any key), else its longest part before a `.`
 * (a map key) or a `[` (an indexed or map key).
 */
internal fun matchMetaConfigKey(element: PsiElement, range: TextRange): QsKeyMatch? {
  val module = ModuleUtilCore.findModuleForPsiElement(element) ?: return null
  val text = range.substring(element.text)
  if (text.isEmpty()) return null
  val manager = QsMetaConfigKeyManager.getInstance()
  val binder = manager.getConfigKeyNameBinder(module)
  val keys = manager.getAllMetaConfigKeys(module)
  val ends = listOf(text.length) + text.indices.reversed().filter { text[it] == '.' || text[it] == '[' }
  for (end in ends) {
    val name = text.substring(0, end)
    val types = when {
      end == text.length -> MetaConfigKey.AccessType.entries.toTypedArray()
      text[end] == '[' -> arrayOf(MetaConfigKey.AccessType.INDEXED, *MetaConfigKey.AccessType.MAP_GROUP)
      else -> MetaConfigKey.AccessType.MAP_GROUP
    }
    val key = keys.firstOrNull { it.isAccessType(*types) && binder.matchesPart(it.name, name) } ?: continue
    return QsKeyMatch(key, TextRange(range.startOffset, range.startOffset + end))
  }
  return null
}
