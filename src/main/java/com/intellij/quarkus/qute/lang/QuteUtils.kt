/*
 * Helpers for Qute templates that read parameter declarations and map them to Java classes.
 * Declarations are found by scanning the file's top-level children for a leading typesafe
 * expression. Resolving walks from the enclosing reference expression to its resolved
 * declaration's type declaration, then looks that name up as a Java class, adding java.lang when
 * it has no dot. The modifier checks accept public instance fields and public instance methods
 * that are not constructors.
 */
package com.intellij.quarkus.qute.lang

import com.intellij.lang.jvm.JvmModifier
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiField
import com.intellij.psi.PsiMethod
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.qute.lang.psi.PsiQuteExpr
import com.intellij.quarkus.qute.lang.psi.PsiQuteReferenceExpr
import com.intellij.quarkus.qute.lang.psi.PsiQuteTypesafeExpr
import com.intellij.quarkus.qute.lang.psi.QutePsiFile
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

fun getDeclaredParameters(quteFile: QutePsiFile): Sequence<PsiQuteExpr> = sequence {
  for (it in quteFile.children) {
    // Only the first child of each top-level element is checked, and elements without a typesafe
    // expression there are skipped.
    when (val typesafeExpr = it.children.firstOrNull() as? PsiQuteTypesafeExpr) {
      null -> continue
      else -> getTypesafeExpressionDeclaration(typesafeExpr)?.let { expr -> yield(expr) }
    }
  }
}

fun resolveParameterType(psiElement: PsiElement): PsiClass? {
  val typeDeclaration = PsiTreeUtil.getParentOfType(psiElement, PsiQuteReferenceExpr::class.java)
    ?.firstChild?.references?.firstOrNull()?.resolve()
    ?.let { PsiTreeUtil.getParentOfType(it, PsiQuteTypesafeExpr::class.java)?.typeDeclaration }

  // A simple type is preferred; otherwise the first entry of the generic type's simple type list
  // is used.
  return when (val typeText = typeDeclaration?.simpleType?.text
                                ?: typeDeclaration?.genericType?.simpleTypeList?.firstOrNull()?.text) {
    null -> null
    else -> {
      val project = psiElement.project
      val psiFacade = JavaPsiFacade.getInstance(project)
      psiFacade.findClass(prependFallbackPackageIfNeeded(typeText), psiElement.resolveScope)
    }
  }
}

fun prependFallbackPackageIfNeeded(className: String): String {
  val fallbackPackage = "java.lang"
  return if (isFqn(className)) {
    className
  } else {
    "$fallbackPackage.$className"
  }
}

fun isPublicNonStaticField(psiField: PsiField) = psiField.hasModifier(JvmModifier.PUBLIC)
                                                 && !psiField.hasModifier(JvmModifier.STATIC)

fun isPublicNonStaticMethod(psiMethod: PsiMethod) = psiMethod.hasModifier(JvmModifier.PUBLIC)
                                                    && !psiMethod.hasModifier(JvmModifier.STATIC)
                                                    && !psiMethod.isConstructor


// Local utils

private val QUALIFIED_NAME_REGEX = """\S+(?:\.\S+)+""".toRegex()

private fun getTypesafeExpressionDeclaration(typesafeExpr: PsiQuteTypesafeExpr?): PsiQuteExpr? {
  // An identifier declaration wins; otherwise the first expression of the assignment is used.
  return typesafeExpr?.paramDeclaration?.identifierExpr
         ?: typesafeExpr?.paramDeclaration?.assignment?.exprList?.firstOrNull()
}

/**
 * A name needs a dot between non-space runs, so String becomes java.lang.String but a.B is kept.
 */
private fun isFqn(s: String): Boolean {
  return s.matches(QUALIFIED_NAME_REGEX)
}
