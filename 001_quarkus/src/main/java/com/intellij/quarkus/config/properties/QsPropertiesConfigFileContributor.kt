package com.intellij.quarkus.config.properties

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.lang.properties.PropertiesFileType
import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.lang.properties.references.PropertiesCompletionContributor
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.quarkus.config.QsConfigFileContributor
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.util.SmartList

internal class QsPropertiesConfigFileContributor : QsConfigFileContributor(PropertiesFileType.INSTANCE) {

  override fun findKeys(psiFile: PsiFile, key: String): List<PsiElement> {
    if (psiFile !is PropertiesFile) return emptyList()
    val properties = psiFile.properties ?: return emptyList()
    val result = SmartList<PsiElement>()
    for (property in properties) {
      val keyText = property.unescapedKey ?: continue
      if (key == QsConfigUtils.trimProfile(keyText)) {
        result.add(property.psiElement)
      }
    }
    return result
  }

  override fun getKeyVariants(psiFile: PsiFile): Collection<LookupElement> {
    if (psiFile !is PropertiesFile) { return emptyList() }
    val properties = psiFile.properties ?: return emptyList()
    return properties.mapNotNull { property ->
      val key = property.key ?: return@mapNotNull null
      LookupElementBuilder.create(property, QsConfigUtils.trimProfile(key)).withRenderer(PropertiesCompletionContributor.LOOKUP_ELEMENT_RENDERER)
    }
  }

  override fun getProfiles(psiFile: PsiFile): Collection<QsProfileTarget> {
    if (psiFile !is PropertiesFile) { return emptyList() }
    val properties = psiFile.properties ?: return emptyList()
    return properties.mapNotNull { property ->
      val propertyImpl = property.psiElement as? PropertyImpl ?: return@mapNotNull null
      val key = QsPropertiesUtils.getPropertyKey(propertyImpl) ?: return@mapNotNull null
      val entry = QsConfigUtils.createProfileReference(key) ?: return@mapNotNull null
      if (entry.rangeInElement.isEmpty) {
        return@mapNotNull null
      }
      QsProfileTarget(entry.element, entry.rangeInElement)
    }
  }
}
