package com.intellij.quarkus.config

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.fileTypes.FileTypeManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueResult
import com.intellij.quarkus.config.QsConfigValueSearcher.QsConfigValueSearchParams
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.util.Processor

/** Reads the config files of one file type. */
abstract class QsConfigFileContributor(val fileType: FileType) {
  /** The key elements naming the key (with or without profile). */
  abstract fun findKeys(psiFile: PsiFile, key: String): List<PsiElement>

  abstract fun getKeyVariants(psiFile: PsiFile): Collection<LookupElement>

  abstract fun getProfiles(psiFile: PsiFile): Collection<QsProfileTarget>

  /** The values the file gives the params' key, those of the active profile first; false when the processor stopped. */
  abstract fun processConfigValues(params: QsConfigValueSearchParams, processor: Processor<in QsConfigValueResult>): Boolean

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<QsConfigFileContributor>("com.intellij.quarkus.configFileContributor")

    fun forFileType(fileType: FileType): QsConfigFileContributor? = EP_NAME.findFirstSafe { it.fileType == fileType }

    /** The part of a scope that config files can reference a declaration from: the config files' types. */
    @JvmStatic
    fun getReferenceSearchScope(scope: GlobalSearchScope): GlobalSearchScope {
      val types = EP_NAME.extensionList.map { it.fileType }
      return GlobalSearchScope.getScopeRestrictedByFileTypes(scope, *types.toTypedArray())
    }
  }
}
