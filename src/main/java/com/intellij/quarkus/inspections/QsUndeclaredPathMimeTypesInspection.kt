/*
 * Flags REST resource methods in Quarkus modules whose HTTP-method annotation is in the Quarkus
 * consumes or produces sets, when neither the method nor its class declares the matching mime
 * annotation. buildVisitor gates everything on a REST library in the project. checkMethod then
 * narrows by module, by the class-level javax Path annotation and by an HTTP-method annotation,
 * and tests consumes and produces separately. Each problem offers two quick fixes, one for the
 * method and one for the class, which insert a value attribute and then navigate to it.
 */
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
import org.jetbrains.uast.UMethod
import org.jetbrains.uast.getSourcePsiElement

/**
 * Reports REST resource methods in Quarkus modules whose HTTP method needs a declared
 * consumed or produced mime type, but neither the method nor its class declares one.
 */
internal class QsUndeclaredPathMimeTypesInspection : QsLocalInspectionTool() {
  /**
   * Returning EMPTY_VISITOR skips all per-method work in projects without a REST library;
   * otherwise the base visitor drives checkMethod.
   */
  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor {
    return if (RSUtils.hasRestLibrary(holder.project)) super.buildVisitor(holder, isOnTheFly)
    else PsiElementVisitor.EMPTY_VISITOR
  }

  public override fun checkMethod(uMethod: UMethod, manager: InspectionManager, isOnTheFly: Boolean): Array<ProblemDescriptor>? {
    // The UAST anchor is where problems are highlighted; a method with no source anchor yields no
    // problems.
    val identifier: PsiElement = uMethod.uastAnchor.getSourcePsiElement() ?: return ProblemDescriptor.EMPTY_ARRAY
    val psiMethod = uMethod.javaPsi

    val module = ModuleUtilCore.findModuleForPsiElement(psiMethod) ?: return ProblemDescriptor.EMPTY_ARRAY
    if (!QuarkusUtils.hasQuarkusLibrary(module)) return ProblemDescriptor.EMPTY_ARRAY

    val containingClass = psiMethod.containingClass ?: return ProblemDescriptor.EMPTY_ARRAY
    // With flags 0, only an annotation written on the class itself counts, not one inherited from
    // a supertype.
    if (!AnnotationUtil.isAnnotated(containingClass, RSAnnotations.PATH.javax(), 0)) return ProblemDescriptor.EMPTY_ARRAY

    // This source element is the owner that the method-level fix edits; sources that are not
    // modifier-list owners are skipped.
    val psi = (uMethod.sourcePsi as? PsiModifierListOwner) ?: return ProblemDescriptor.EMPTY_ARRAY

    // The qualified name of this HTTP-method annotation decides which of the two mime checks below
    // apply.
    val annotation = AnnotationUtil.findAnnotation(psiMethod, RSAnnotations.HTTP_ANNOTATIONS) ?: return ProblemDescriptor.EMPTY_ARRAY

    // A fresh holder collects problems for this method only, and its array is the return value.
    val holder = ProblemsHolder(manager, identifier.containingFile, isOnTheFly)
    val annotationQualifiedName = annotation.qualifiedName!!
    // The module-resolved name is used for the lookup, the message text and both fixes alike.
    val consumesFqn = RSAnnotations.CONSUMES.fqn(module)
    if (QUARKUS_CONSUMES_ANNOTATIONS.contains(annotationQualifiedName)) {
      if (!hasMimeAnnotation(psiMethod, containingClass, consumesFqn)) {
        holder.registerProblem(identifier,
                               QuarkusBundle.message("inspection.message.undeclared.path.mime.types", StringUtil.getShortName(consumesFqn)),
                               ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                               *createFixes(consumesFqn, psi, containingClass))
      }
    }

    val producesFqn = RSAnnotations.PRODUCES.fqn(module)
    // This check is independent of the consumes check, so an annotation in both sets, with neither
    // mime annotation declared, yields two problems with two fixes each.
    if (QUARKUS_PRODUCES_ANNOTATIONS.contains(annotationQualifiedName)) {
      if (!hasMimeAnnotation(psiMethod, containingClass, producesFqn)) {
        holder.registerProblem(identifier,
                               QuarkusBundle.message("inspection.message.undeclared.path.mime.types", StringUtil.getShortName(producesFqn)),
                               ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                               *createFixes(producesFqn, psi, containingClass))
      }
    }

    return holder.resultsArray
  }

  /**
   * A class-level declaration covers every method in it, so a match on either the class or the
   * method satisfies the check.
   */
  private fun hasMimeAnnotation(psiMethod: PsiMethod, containingClass: PsiClass, annotationFqn: String): Boolean {
    return AnnotationUtil.findAnnotation(containingClass, annotationFqn) != null ||
           AnnotationUtil.findAnnotation(psiMethod, annotationFqn) != null
  }

  /**
   * The method fix comes first and the class fix second; each gets attributes built in its own
   * owner's context.
   */
  private fun createFixes(annotationFqn: String, owner: PsiModifierListOwner, containingClass: PsiModifierListOwner): Array<LocalQuickFix> {
    return arrayOf(AddValueAnnotationFix(annotationFqn, owner, genValueAttr(annotationFqn, owner)),
                   AddValueAnnotationFix(annotationFqn, containingClass, genValueAttr(annotationFqn, containingClass)))
  }

  private fun genValueAttr(annotationFqn: String, owner: PsiModifierListOwner): Array<PsiNameValuePair> {
    val facade = JavaPsiFacade.getInstance(owner.project)
    val elementFactory = facade.elementFactory
    // Parses a throwaway annotation such as @<fqn>(value = "/") in the owner's context only to
    // take its name-value pairs as the attributes the fix inserts.
    return elementFactory.createAnnotationFromText("@$annotationFqn(value = \"/\")", owner).parameterList.attributes
  }

  private class AddValueAnnotationFix(annotationFqn: String, modifierListOwner: PsiModifierListOwner, values: Array<PsiNameValuePair>)
    : AddAnnotationFix(annotationFqn, modifierListOwner, values) {
    override fun invoke(project: Project, file: PsiFile, startElement: PsiElement, endElement: PsiElement) {
      super.invoke(project, file, startElement, endElement)

      // Finds the annotation just added to the fix's target and navigates to its value attribute;
      // if it is not found, nothing happens.
      AnnotationUtil.findAnnotation(startElement as PsiModifierListOwner, myAnnotation)?.let {
        PsiNavigateUtil.navigate(AnnotationUtil.findDeclaredAttribute(it, "value"))
      }
    }
  }
}
