/*
 * Declares the Qute language and its file type, with default extension 'qute.html'. The parser
 * definition builds files as QutePsiFile. The overrider gives a file the Qute type when isQuteFile
 * accepts it for its project. The reference contributor attaches references to identifiers inside
 * reference expressions.
 */
package com.intellij.quarkus.qute.lang

import com.intellij.lang.Language
import com.intellij.lang.ParserDefinition
import com.intellij.openapi.fileTypes.LanguageFileType
import com.intellij.openapi.fileTypes.impl.FileTypeOverrider
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.*
import com.intellij.quarkus.qute.isQuteFile
import com.intellij.quarkus.qute.lang.psi.*
import com.intellij.quarkus.qute.lang.references.*
import com.intellij.util.ProcessingContext

object QuteLanguage : Language("Qute")

object QuteFileType : LanguageFileType(QuteLanguage) {
  override fun getName() = "Qute"
  override fun getDefaultExtension() = "qute.html"
}

class QuteParserDefinition : ParserDefinition {
  override fun createFile(viewProvider: FileViewProvider) = QutePsiFile(viewProvider)
}

class QuteFileTypeOverrider : FileTypeOverrider {
  /**
   * Files with no project, or that isQuteFile rejects, get null and keep their own type.
   */
  override fun getOverriddenFileType(file: VirtualFile) =
    ProjectManager.findProjectForFile(file)?.takeIf { isQuteFile(file, it) }?.let { QuteFileType }
}

class QuteReferenceContributor : PsiReferenceContributor() {
  override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(QuteIdentifier::class.java).withParent(PsiQuteReferenceExpr::class.java),
                                        object : PsiReferenceProvider() {
      override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> =
        arrayOf(if (element.parent.firstChild == element) QuteParameterUsageReference(element) else QuteMemberReference(element))
    })
  }
}
