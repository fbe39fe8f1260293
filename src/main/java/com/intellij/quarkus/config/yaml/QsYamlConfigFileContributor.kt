package com.intellij.quarkus.config.yaml

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.microservices.jvm.config.yaml.ConfigYamlAccessor
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.quarkus.config.QsConfigFileContributor
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueResult
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueSearchParams
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.util.Processor
import com.intellij.util.Processors
import org.jetbrains.yaml.YAMLFileType
import org.jetbrains.yaml.psi.YAMLFile
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLMapping
import org.jetbrains.yaml.psi.YAMLScalar

class QsYamlConfigFileContributor : QsConfigFileContributor(YAMLFileType.YML) {
  /** Each key value with its dotted name: the name without profile, and the profile or null. */
  private class Key(val keyValue: YAMLKeyValue, val name: String, val profile: String?)

  private fun keys(psiFile: PsiFile): List<Key> {
    val keyValues = ArrayList<YAMLKeyValue>()
    (psiFile as? YAMLFile)?.getDocuments()?.forEach { ConfigYamlAccessor.processAllKeys(it, Processors.cancelableCollectProcessor(keyValues), false) }
    return keyValues.map {
      val name = QsYamlUtils.getQualifiedConfigKeyName(it)
      Key(it, QsConfigUtils.trimProfile(name), if (name.startsWith('%')) name.substringBefore('.').substring(1) else null)
    }
  }

  override fun findKeys(psiFile: PsiFile, key: String): List<PsiElement> = keys(psiFile).filter { it.name == key }.map { it.keyValue }

  override fun getKeyVariants(psiFile: PsiFile): Collection<LookupElement> =
    keys(psiFile).filter { it.name.isNotEmpty() && it.keyValue.value !is YAMLMapping }.map { LookupElementBuilder.create(it.keyValue, it.name) }

  override fun getProfiles(psiFile: PsiFile): Collection<QsProfileTarget> =
    (psiFile as? YAMLFile)?.getDocuments().orEmpty().flatMap { QsYamlUtils.getProfiles(it) }

  override fun processConfigValues(params: QsConfigValueSearchParams, processor: Processor<in QsConfigValueResult>): Boolean {
    val keys = keys(params.configFile).filter { it.name == params.configKey.name }
    for (key in keys.filter { it.profile != null && it.profile == params.activeProfile } + keys.filter { it.profile == null }) {
      val value = key.keyValue.value
      if (!processor.process(QsConfigValueResult(key.keyValue, value, (value as? YAMLScalar)?.textValue, params))) return false
    }
    return true
  }
}
