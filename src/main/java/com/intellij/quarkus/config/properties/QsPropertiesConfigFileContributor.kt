/*
 * Gives the shared Quarkus config logic its properties-file lookups: keys, completion variants,
 * declared profiles and values for a config key. Keys are compared after QsConfigUtils.trimProfile
 * removes a profile prefix, so a profiled entry and a plain entry can both match the same key.
 * processConfigValues walks the properties from last to first. It reports entries for the active
 * profile before entries without a profile, and stops as soon as the processor returns false. A
 * file that is not a PropertiesFile yields an empty result, or true from processConfigValues.
 */
package com.intellij.quarkus.config.properties

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.lang.properties.IProperty
import com.intellij.lang.properties.PropertiesFileType
import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.lang.properties.references.PropertiesCompletionContributor
import com.intellij.openapi.progress.ProgressManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.quarkus.config.QsConfigFileContributor
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueResult
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueSearchParams
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.util.Processor
import com.intellij.util.SmartList

class QsPropertiesConfigFileContributor : QsConfigFileContributor(PropertiesFileType.INSTANCE) {
  override fun findKeys(psiFile: PsiFile, key: String): List<PsiElement> {
    psiFile as? PropertiesFile ?: return emptyList()
    val properties = psiFile.properties ?: return emptyList()

    val result = SmartList<PsiElement>()
    for (property in properties) {
      // The unescaped key is compared with its profile removed; a property with no key never
      // matches.
      if (key == property.unescapedKey?.let(QsConfigUtils::trimProfile))
        result.add(property.psiElement)
    }
    return result
  }

  override fun getKeyVariants(psiFile: PsiFile): Collection<LookupElement> {
    psiFile as? PropertiesFile ?: return emptyList()
    val properties = psiFile.properties ?: return emptyList()

    // Completion shows each key without its profile and uses the standard properties renderer;
    // properties with no key are dropped.
    return properties.mapNotNull { property ->
      property.key?.let { key ->
        LookupElementBuilder.create(property, QsConfigUtils.trimProfile(key))
          .withRenderer(PropertiesCompletionContributor.LOOKUP_ELEMENT_RENDERER)
      }
    }
  }

  override fun getProfiles(psiFile: PsiFile): Collection<QsProfileTarget> {
    psiFile as? PropertiesFile ?: return emptyList()
    val properties = psiFile.properties ?: return emptyList()

    // A target is produced only when the key element exists and its profile reference covers
    // non-empty text, that is, only for keys that carry a profile.
    return properties.mapNotNull { property ->
      ((property.psiElement as? PropertyImpl)?.let { QsPropertiesUtils.getPropertyKey(it) })
        ?.let { QsConfigUtils.createProfileReference(it) }
        ?.takeIf { !it.rangeInElement.isEmpty }
        ?.let { QsProfileTarget(it.element, it.rangeInElement) }
    }
  }

  override fun processConfigValues(params: QsConfigValueSearchParams, processor: Processor<in QsConfigValueResult>): Boolean {
    val psiFile = params.configFile as? PropertiesFile ?: return true
    // Reversed so that later declarations in the file are reported before earlier ones.
    val properties = psiFile.properties.asReversed()
    if (properties.isEmpty()) return true

    val keyName = params.configKey.name

    // search with profile first
    for (property in properties) {
      ProgressManager.checkCanceled()
      val name = property.name ?: continue
      val keyWithoutProfile = QsConfigUtils.trimProfile(name)
      if (keyWithoutProfile.isNotEmpty()) {
        // The profile is the text between the first character and the separator before the trimmed
        // key. Example: "%dev.port" has length 9 and trims to "port" (length 4), so substring(1,
        // 4) is "dev". An unprofiled name gives null, which matches only when activeProfile is
        // null.
        val profile = if (keyWithoutProfile.length == name.length) null else name.substring(1, name.length - keyWithoutProfile.length - 1)
        if (profile == params.activeProfile && keyWithoutProfile == keyName) {
          // A false from the processor ends the whole search, and the result propagates to the
          // caller.
          if (!processor.process(createResult(property, params))) return false
        }
      }
    }

    // then search with variants without profile
    for (property in properties) {
      ProgressManager.checkCanceled()
      val name = property.name ?: continue
      val keyWithoutProfile = QsConfigUtils.trimProfile(name)
      // This pass accepts only names with no profile part, compared with the key name exactly.
      if (keyWithoutProfile.length != name.length) continue
      if (name == keyName) {
        if (!processor.process(createResult(property, params))) return false
      }
    }
    return true
  }

  private fun createResult(property: IProperty, params: QsConfigValueSearchParams): QsConfigValueResult {
    // Assumes a PropertyImpl with a key element; the cast or the !! throws otherwise.
    val propImpl = property.psiElement as PropertyImpl
    val propKeyValue = QsPropertiesUtils.getPropertyKey(propImpl)!!
    val propValue = QsPropertiesUtils.getPropertyValue(propImpl)

    return QsConfigValueResult(propKeyValue, propValue, propImpl.value, params)
  }
}
