/*
 * Reads SmallRye config-mapping details from a PsiMethod: its property name, its default value and
 * whether it uses the parent's name. The library counts as present when the WithName annotation
 * class can be found. A property name comes from the WithName annotation's value when it is a
 * constant string. Otherwise the method name is rewritten by the given naming strategy.
 */
package com.intellij.quarkus.config.smallrye

import com.intellij.codeInsight.AnnotationUtil
import com.intellij.java.library.JavaLibraryUtil
import com.intellij.microservices.jvm.config.RelaxedNames
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiAnnotation
import com.intellij.psi.PsiMethod
import org.jetbrains.uast.UAnnotation
import org.jetbrains.uast.evaluateString
import org.jetbrains.uast.toUElement

object SmallRyeConfigUtils {
  private const val WITH_NAME = "io.smallrye.config.WithName"
  private const val WITH_DEFAULT = "io.smallrye.config.WithDefault"
  private const val WITH_PARENT_NAME = "io.smallrye.config.WithParentName"

  /**
   * Only the WithName class is checked; the same test is applied at project scope here and at
   * module scope below.
   */
  internal fun hasSmallRyeConfig(project: Project): Boolean {
    return JavaLibraryUtil.hasLibraryClass(project, WITH_NAME)
  }

  internal fun hasSmallRyeConfig(module: Module): Boolean {
    return JavaLibraryUtil.hasLibraryClass(module, WITH_NAME)
  }

  internal fun getSmallRyePropertyName(
    method: PsiMethod,
    namingStrategy: SmallRyeConfigMapping.NamingStrategy,
  ): String {
    // An explicit WithName value wins over the strategy. If the annotation is missing or its value
    // is not a constant string, the method name is converted instead: for example, maxRetries
    // under VERBATIM stays maxRetries.
    return getValue(AnnotationUtil.findAnnotation(method, WITH_NAME)) ?: method.name.applySmallRyeNaming(namingStrategy)
  }

  internal fun useParentName(psiMethod: PsiMethod): Boolean {
    // Flags 0 sets none of AnnotationUtil's extra lookup flags, so the check covers only
    // annotations on this method itself.
    return AnnotationUtil.isAnnotated(psiMethod, WITH_PARENT_NAME, 0)
  }

  /**
   * Null when WithDefault is absent or its value does not evaluate to a constant string.
   */
  internal fun getDefaultValue(psiMethod: PsiMethod): String? =
    getValue(AnnotationUtil.findAnnotation(psiMethod, WITH_DEFAULT))


  private fun String.applySmallRyeNaming(namingStrategy: SmallRyeConfigMapping.NamingStrategy): String {
    return when (namingStrategy) {
      SmallRyeConfigMapping.NamingStrategy.KEBAB_CASE -> RelaxedNames.camelCaseToHyphen(this)
      SmallRyeConfigMapping.NamingStrategy.VERBATIM -> this
      SmallRyeConfigMapping.NamingStrategy.SNAKE_CASE -> RelaxedNames.camelCaseToUnderscore(this)
    }
  }

  private fun getValue(psiAnnotation: PsiAnnotation?): String? {
    // Going through UAST lets Java and Kotlin annotations be read the same way; a null annotation
    // or a non-constant value ends in null through the safe calls.
    return psiAnnotation.toUElement(UAnnotation::class.java)?.findAttributeValue("value")?.evaluateString()
  }
}
