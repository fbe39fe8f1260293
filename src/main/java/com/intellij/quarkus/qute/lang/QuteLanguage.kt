package com.intellij.quarkus.qute.lang

import com.intellij.lang.Language
import com.intellij.lang.ParserDefinition
import com.intellij.openapi.fileTypes.LanguageFileType
import com.intellij.openapi.fileTypes.impl.FileTypeOverrider
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.FileViewProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceContributor
import com.intellij.psi.PsiReferenceProvider
import com.intellij.psi.PsiReferenceRegistrar
import com.intellij.quarkus.qute.isQuteFile
import com.intellij.quarkus.qute.lang.psi.PsiQuteReferenceExpr
import com.intellij.quarkus.qute.lang.psi.QuteIdentifier
import com.intellij.quarkus.qute.lang.psi.QutePsiFile
import com.intellij.quarkus.qute.lang.references.QuteMemberReference
import com.intellij.quarkus.qute.lang.references.QuteParameterUsageReference
import com.intellij.util.ProcessingContext

object QuteLanguage : Language("Qute")

object QuteFileType : LanguageFileType(QuteLanguage) {
  override fun getName() = "Qute"
  override fun getDefaultExtension() = "qute.html"
}

class QuteParserDefinition : ParserDefinition {
  override fun createFile(viewProvider: FileViewProvider) = QutePsiFile(viewProvider)
}

/** Templates of a project's Qute modules are Qute files whatever their extension says. */
class QuteFileTypeOverrider : FileTypeOverrider {
  override fun getOverriddenFileType(file: VirtualFile) =
    ProjectManager.findProjectForFile(file)?.takeIf { !file.isDirectory && isQuteFile(file, it) }?.let { QuteFileType }
}

/** The first identifier of a reference expression names a declared parameter; one after a dot, a member of its type. */
class QuteReferenceContributor : PsiReferenceContributor() {
  override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(QuteIdentifier::class.java).withParent(PsiQuteReferenceExpr::class.java),
                                        object : PsiReferenceProvider() {
      override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> =
        arrayOf(if (element.parent.firstChild == element) QuteParameterUsageReference(element) else QuteMemberReference(element))
    })
  }
}
