/*
 * Serves YAML config files to the shared config code: it finds keys by name, offers key completion
 * variants, lists profile targets and supplies values. Each call rescans the file through keys().
 * That function turns every key value into its dotted name without the profile, plus the profile
 * itself.
 */
package com.intellij.quarkus.config.yaml

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.config.*
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueResult
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.util.Processor
import org.jetbrains.yaml.YAMLFileType
import org.jetbrains.yaml.psi.*

class QsYamlConfigFileContributor : QsConfigFileContributor(YAMLFileType.YML) {
  /** A key value with its dotted name without profile, and the profile or null. */
  private class Key(val keyValue: YAMLKeyValue, val name: String, val profile: String?)

  private fun keys(psiFile: PsiFile) = PsiTreeUtil.findChildrenOfType(psiFile, YAMLKeyValue::class.java).map {
    val name = QsYamlUtils.getQualifiedConfigKeyName(it)
    /**
     * The profile is stored without its '%': '%dev.quarkus.x' gives 'dev'; a name not starting
     * with '%' gets null.
     */
    Key(it, QsConfigUtils.trimProfile(name), if (name.startsWith('%')) name.substring(1).substringBefore('.') else null)
  }

  // Matches the name exactly, whatever the profile.
  override fun findKeys(psiFile: PsiFile, key: String): List<PsiElement> = keys(psiFile).filter { it.name == key }.map { it.keyValue }

  // Only non-empty names of keys whose value is not a mapping are offered, so parent keys are left
  // out.
  override fun getKeyVariants(psiFile: PsiFile): Collection<LookupElement> =
    keys(psiFile).filter { it.name.isNotEmpty() && it.keyValue.value !is YAMLMapping }.map { LookupElementBuilder.create(it.keyValue, it.name) }

  // The file must be a YAMLFile; profiles are collected from every document in it.
  override fun getProfiles(psiFile: PsiFile): Collection<QsProfileTarget> = (psiFile as YAMLFile).documents.flatMap { QsYamlUtils.getProfiles(it) }

  // Takes keys with this name that have no profile or the active one. sortedBy puts profiled keys
  // first, because false sorts before true. all stops at the first value the processor rejects.
  override fun processConfigValues(params: QsConfigValueSearcher.QsConfigValueSearchParams, processor: Processor<in QsConfigValueResult>): Boolean =
    keys(params.configFile).filter { it.name == params.configKey.name && (it.profile == null || it.profile == params.activeProfile) }
      .sortedBy { it.profile == null }.map { it.keyValue }
      .all { processor.process(QsConfigValueResult(it, it.value, (it.value as? YAMLScalar)?.textValue, params)) }
}
