/*
 * Extension point for one config file type: a contributor finds key elements by name, offers key
 * completion variants and profiles, and passes found values to a processor.
 * QsConfigUtils.processConfigFiles picks the first contributor whose file type equals the file's,
 * and QsConfigValueSearcher calls processConfigValues for each file it keeps.
 */
package com.intellij.quarkus.config

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileTypes.FileType
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueResult
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueSearchParams
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.util.Processor

abstract class QsConfigFileContributor(val fileType: FileType) {
  abstract fun findKeys(psiFile: PsiFile, key: String): List<PsiElement>

  abstract fun getKeyVariants(psiFile: PsiFile): Collection<LookupElement>

  abstract fun getProfiles(psiFile: PsiFile): Collection<QsProfileTarget>

  /**
   * QsConfigValueSearcher.search treats a false return as stop and skips the remaining files.
   */
  abstract fun processConfigValues(params: QsConfigValueSearchParams, processor: Processor<in QsConfigValueResult>): Boolean

  companion object {
    val EP_NAME = ExtensionPointName<QsConfigFileContributor>("com.intellij.quarkus.configFileContributor")

    /**
     * Narrows the scope to files of the types that the registered contributors declare.
     */
    fun getReferenceSearchScope(scope: GlobalSearchScope): GlobalSearchScope =
      GlobalSearchScope.getScopeRestrictedByFileTypes(scope, *EP_NAME.extensionList.map { it.fileType }.toTypedArray())
  }
}
