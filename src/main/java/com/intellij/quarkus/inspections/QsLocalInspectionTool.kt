package com.intellij.quarkus.inspections

import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.PsiMethod
import org.jetbrains.uast.UMethod
import org.jetbrains.uast.toUElement

/** An inspection of methods: each method, as UAST, goes to [checkMethod]; the problems it returns are registered. */
abstract class QsLocalInspectionTool : LocalInspectionTool() {
  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor = object : PsiElementVisitor() {
    override fun visitElement(element: PsiElement) {
      if (element !is PsiMethod) return
      val uMethod = element.toUElement(UMethod::class.java) ?: return
      checkMethod(uMethod, holder.manager, isOnTheFly)?.forEach(holder::registerProblem)
    }
  }

  protected open fun checkMethod(uMethod: UMethod, manager: InspectionManager, isOnTheFly: Boolean): Array<ProblemDescriptor>? = null
}
