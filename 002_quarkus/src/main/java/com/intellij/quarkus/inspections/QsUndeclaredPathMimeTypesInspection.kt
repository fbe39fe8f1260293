package com.intellij.quarkus.inspections

import com.intellij.codeInsight.AnnotationUtil
import com.intellij.codeInsight.intention.AddAnnotationFix
import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiModifierListOwner
import com.intellij.psi.PsiNameValuePair
import com.intellij.quarkus.QUARKUS_CONSUMES_ANNOTATIONS
import com.intellij.quarkus.QUARKUS_PRODUCES_ANNOTATIONS
import com.intellij.quarkus.QuarkusBundle
import com.intellij.quarkus.QuarkusUtils
import com.intellij.util.PsiNavigateUtil
import com.intellij.ws.rest.constants.RSAnnotations
import com.intellij.ws.rest.utils.RSUtils
import org.jetbrains.annotations.NonNls
import org.jetbrains.uast.UMethod
import org.jetbrains.uast.sourcePsiElement

class QsUndeclaredPathMimeTypesInspection : QsLocalInspectionTool() {

  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor {
    return if (!RSUtils.hasRestLibrary(holder.project)) {
      PsiElementVisitor.EMPTY_VISITOR
    } else super.buildVisitor(holder, isOnTheFly)
  }

  override fun checkMethod(uMethod: UMethod, manager: InspectionManager, isOnTheFly: Boolean): Array<ProblemDescriptor>? {
    val nameIdentifier = uMethod.uastAnchor?.sourcePsiElement ?: return ProblemDescriptor.EMPTY_ARRAY
    val psiMethod = uMethod.javaPsi

    val module = ModuleUtilCore.findModuleForPsiElement(psiMethod)
    if (module == null || !QuarkusUtils.hasQuarkusLibrary(module)) return ProblemDescriptor.EMPTY_ARRAY

    val containingClass = psiMethod.containingClass ?: return ProblemDescriptor.EMPTY_ARRAY

    if (!AnnotationUtil.isAnnotated(containingClass, "javax.ws.rs.Path", 0)) return ProblemDescriptor.EMPTY_ARRAY

    val annotation = uMethod.sourcePsi
    if (annotation !is PsiModifierListOwner) return ProblemDescriptor.EMPTY_ARRAY

    val psiAnnotation = AnnotationUtil.findAnnotation(psiMethod, RSAnnotations.HTTP_ANNOTATIONS)
                        ?: return ProblemDescriptor.EMPTY_ARRAY

    val holder = ProblemsHolder(manager, nameIdentifier.containingFile, isOnTheFly)
    val annotationFqn = psiAnnotation.qualifiedName!!
    if (QUARKUS_CONSUMES_ANNOTATIONS.contains(annotationFqn) &&
        !hasMimeAnnotation(psiMethod, containingClass, RSAnnotations.CONSUMES)) {
      val annotationName = StringUtil.getShortName(RSAnnotations.CONSUMES)
      holder.registerProblem(nameIdentifier,
                             QuarkusBundle.message("inspection.message.undeclared.path.mime.types", annotationName),
                             ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                             *createFixes(RSAnnotations.CONSUMES, annotation, containingClass))
    }
    if (QUARKUS_PRODUCES_ANNOTATIONS.contains(annotationFqn) &&
        !hasMimeAnnotation(psiMethod, containingClass, RSAnnotations.PRODUCES)) {
      val annotationName = StringUtil.getShortName(RSAnnotations.PRODUCES)
      holder.registerProblem(nameIdentifier,
                             QuarkusBundle.message("inspection.message.undeclared.path.mime.types", annotationName),
                             ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                             *createFixes(RSAnnotations.PRODUCES, annotation, containingClass))
    }
    return holder.resultsArray
  }

  private fun hasMimeAnnotation(psiMethod: PsiMethod, containingClass: PsiClass, annotationFqn: String): Boolean {
    return AnnotationUtil.findAnnotation(containingClass, annotationFqn) != null ||
           AnnotationUtil.findAnnotation(psiMethod, annotationFqn) != null
  }

  private fun createFixes(annotationFqn: String,
                          owner: PsiModifierListOwner, containingClass: PsiModifierListOwner): Array<LocalQuickFix> {
    return arrayOf(
      AddValueAnnotationFix(annotationFqn, owner, genValueAttr(annotationFqn, owner)),
      AddValueAnnotationFix(annotationFqn, containingClass, genValueAttr(annotationFqn, containingClass)))
  }

  private fun genValueAttr(annotationFqn: String, owner: PsiModifierListOwner): Array<PsiNameValuePair> {
    val factory = JavaPsiFacade.getInstance(owner.project).elementFactory
    val annotation = factory.createAnnotationFromText(
      "@$annotationFqn(value = \"/\")", owner)
    return annotation.parameterList.attributes
  }

  private class AddValueAnnotationFix constructor(
    @NonNls annotationFqn: String,
    modifierListOwner: PsiModifierListOwner,
    values: Array<PsiNameValuePair>) : AddAnnotationFix(annotationFqn, modifierListOwner, values) {

    override fun invoke(project: Project, file: PsiFile, startElement: PsiElement, endElement: PsiElement) {
      super.invoke(project, file, startElement, endElement)
      val annotation = AnnotationUtil.findAnnotation(startElement as PsiModifierListOwner, myAnnotation) ?: return
      PsiNavigateUtil.navigate(AnnotationUtil.findDeclaredAttribute(annotation, "value"))
    }
  }

}
