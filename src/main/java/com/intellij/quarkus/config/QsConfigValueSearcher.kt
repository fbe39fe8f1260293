/*
 * Looks up the values of one config key across a module's config files, handing each found key and
 * value, with the file and profile it came from, to a processor.
 */
package com.intellij.quarkus.config

import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.Module
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.util.Processor

object QsConfigValueSearcher {
  class QsConfigValueSearchParams(val configFile: PsiFile, val configKey: MetaConfigKey, val activeProfile: String?)

  class QsConfigValueResult(val keyElement: PsiElement, val valueElement: PsiElement?, val valueText: String?, val params: QsConfigValueSearchParams)

  // the active profile's files first, other profiles' files skipped
  fun search(module: Module, includeTests: Boolean, configKey: MetaConfigKey, activeProfile: String?,
             processor: Processor<in QsConfigValueResult>): Boolean {
    val files = ArrayList<Pair<QsConfigFileContributor, PsiFile>>()
    /**
     * Files are collected first so they can be filtered and sorted; add returns true, so the walk
     * keeps every file.
     */
    QsConfigUtils.processConfigFiles(module, includeTests) { contributor, file -> files.add(contributor to file) }
    /**
     * With no active profile the set is just null, so only profile-free files remain; sortedBy on
     * a Boolean puts profile files first while the stable sort keeps walk order, and all stops at
     * the first contributor returning false, which becomes the result.
     */
    return files.filter { QsConfigUtils.getFileProfile(it.second) in setOf(null, activeProfile) }
      .sortedBy { QsConfigUtils.getFileProfile(it.second) == null }
      .all { (contributor, file) -> contributor.processConfigValues(QsConfigValueSearchParams(file, configKey, activeProfile), processor) }
  }
}
