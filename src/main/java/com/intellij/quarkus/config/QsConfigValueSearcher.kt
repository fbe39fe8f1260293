package com.intellij.quarkus.config

import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.Module
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.util.Processor

/** Searches the values a module's config files give a key. */
object QsConfigValueSearcher {
  class QsConfigValueSearchParams(val module: Module, val configFile: PsiFile, val configKey: MetaConfigKey, val activeProfile: String?)

  class QsConfigValueResult(val keyElement: PsiElement, val valueElement: PsiElement?, val valueText: String?, val params: QsConfigValueSearchParams)

  /** Files of the active profile (application-<profile>.*) come first, files of other profiles are skipped. */
  fun search(module: Module, includeTests: Boolean, configKey: MetaConfigKey, activeProfile: String?,
             processor: Processor<in QsConfigValueResult>): Boolean {
    val files = ArrayList<Pair<QsConfigFileContributor, PsiFile>>()
    QsConfigUtils.processConfigFiles(module, includeTests) { contributor, file ->
      files.add(contributor to file)
      true
    }
    val ordered = files.filter { QsConfigUtils.getFileProfile(it.second).let { p -> p != null && p == activeProfile } } +
                  files.filter { QsConfigUtils.getFileProfile(it.second) == null }
    return ordered.all { (contributor, file) ->
      contributor.processConfigValues(QsConfigValueSearchParams(module, file, configKey, activeProfile), processor)
    }
  }
}
