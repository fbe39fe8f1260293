/*
 * Base inspection that visits every element, converts each PsiMethod to a UAST UMethod and
 * registers whatever problems checkMethod returns; null means no problems.
 */
package com.intellij.quarkus.inspections

import com.intellij.codeInspection.*
import com.intellij.psi.*
import org.jetbrains.uast.UMethod
import org.jetbrains.uast.toUElement

abstract class QsLocalInspectionTool : LocalInspectionTool() {
  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor = object : PsiElementVisitor() {
    override fun visitElement(element: PsiElement) {
      // Non-methods, and methods that do not convert to a UMethod, are skipped.
      checkMethod((element as? PsiMethod)?.toUElement(UMethod::class.java) ?: return, holder.manager, isOnTheFly)?.forEach(holder::registerProblem)
    }
  }

  protected abstract fun checkMethod(uMethod: UMethod, manager: InspectionManager, isOnTheFly: Boolean): Array<ProblemDescriptor>?
}
