/*
 * Reference from the %profile part of a config key to the places where that profile is declared in
 * the module's config files, with completion of all known profiles. Module and test inclusion are
 * worked out from the element's file each time they are read, so a reference in a test source also
 * sees test config files.
 */
package com.intellij.quarkus.config.profiles

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.*
import com.intellij.quarkus.QuarkusIcons
import com.intellij.quarkus.config.QsConfigUtils

/**
 * Soft, so an unknown profile is not reported as unresolved.
 */
class QsProfilePsiReference(element: PsiElement, range: TextRange) : PsiPolyVariantReferenceBase<PsiElement>(element, range, true) {
  private val module get() = ModuleUtilCore.findModuleForPsiElement(element)
  /**
   * Throws if the element has no module; both callers read module first and return early on null.
   */
  private val includeTests get() = ModuleRootManager.getInstance(module!!).fileIndex.isInTestSourceContent(element.containingFile.originalFile.virtualFile)

  override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> {
    val targets = ArrayList<PsiElement>()
    QsConfigUtils.processConfigFiles(module ?: return ResolveResult.EMPTY_ARRAY, includeTests) { contributor, file ->
      contributor.getProfiles(file).filter { it.name == value.removePrefix("%") }.mapTo(targets) { it.element }
      true
    }
    return PsiElementResolveResult.createResults(targets)
  }

  override fun getVariants(): Array<Any> {
    val profiles = QsConfigUtils.findProfiles(module ?: return emptyArray(), includeTests)
    // Variants carry the %, matching the range text they replace.
    return profiles.map { LookupElementBuilder.create("%$it").withIcon(QuarkusIcons.Quarkus) }.toTypedArray()
  }
}
