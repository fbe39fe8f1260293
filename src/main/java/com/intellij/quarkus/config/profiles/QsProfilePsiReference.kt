package com.intellij.quarkus.config.profiles

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementResolveResult
import com.intellij.psi.PsiPolyVariantReferenceBase
import com.intellij.psi.ResolveResult
import com.intellij.quarkus.QuarkusIcons
import com.intellij.quarkus.config.QsConfigUtils

/** The `%profile` part of a config key; resolves to every place the module's config files name that profile. */
class QsProfilePsiReference(element: PsiElement, range: TextRange) : PsiPolyVariantReferenceBase<PsiElement>(element, range, true) {
  override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> {
    val module = module() ?: return ResolveResult.EMPTY_ARRAY
    val name = value.removePrefix("%")
    val targets = ArrayList<PsiElement>()
    QsConfigUtils.processConfigFiles(module, includeTests(module)) { contributor, file ->
      contributor.getProfiles(file).filter { it.name == name }.mapTo(targets) { it.element }
      true
    }
    return PsiElementResolveResult.createResults(targets)
  }

  override fun getVariants(): Array<Any> {
    val module = module() ?: return emptyArray()
    return QsConfigUtils.findProfiles(module, includeTests(module))
      .map { LookupElementBuilder.create("%$it").withIcon(QuarkusIcons.Quarkus) }.toTypedArray()
  }

  private fun module(): Module? = ModuleUtilCore.findModuleForPsiElement(element)

  private fun includeTests(module: Module): Boolean =
    ModuleRootManager.getInstance(module).fileIndex.isInTestSourceContent(element.containingFile.originalFile.virtualFile)
}
