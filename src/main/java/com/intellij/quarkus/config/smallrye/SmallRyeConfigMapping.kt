/*
 * JAM model of classes annotated with io.smallrye.config.ConfigMapping. It reads the annotation's
 * prefix and naming strategy from the class, and CLASS_META ties the annotation meta to this
 * element type. The strategy enum turns mapping methods into key names and default values for the
 * shared config code.
 */
package com.intellij.quarkus.config.smallrye

import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.*
import com.intellij.psi.*
import com.intellij.quarkus.config.QsConfigNamingStrategy

abstract class SmallRyeConfigMapping : JamElement {
  @get:JamPsiConnector
  abstract val psiElement: PsiClass

  /**
   * An absent prefix attribute gives an empty prefix.
   */
  val prefix: String get() = ANNO_META.getAttribute(psiElement, PREFIX_ATTR_META).value ?: ""

  /**
   * An absent namingStrategy attribute gives KEBAB_CASE.
   */
  val namingStrategy: NamingStrategy get() = ANNO_META.getAttribute(psiElement, NAMING_STRATEGY_ATTR_META).value ?: NamingStrategy.KEBAB_CASE

  enum class NamingStrategy : QsConfigNamingStrategy {
    KEBAB_CASE, VERBATIM, SNAKE_CASE;

    /**
     * Members must be PsiMethods or the cast throws; a method for which useParentName holds adds
     * no name part.
     */
    override fun keyName(member: PsiMember) =
      if (SmallRyeConfigUtils.useParentName(member as PsiMethod)) "" else SmallRyeConfigUtils.getSmallRyePropertyName(member, this)

    override fun defaultValue(member: PsiMember) = SmallRyeConfigUtils.getDefaultValue(member as PsiMethod)
  }

  companion object {
    private val PREFIX_ATTR_META = JamAttributeMeta.singleString("prefix")
    private val NAMING_STRATEGY_ATTR_META = JamAttributeMeta.singleEnum("namingStrategy", NamingStrategy::class.java)
    private val ANNO_META = JamAnnotationMeta("io.smallrye.config.ConfigMapping", null, null)
    val CLASS_META = JamClassMeta(null, SmallRyeConfigMapping::class.java, JamService.JAM_ELEMENT_KEY.subKey("SmallRyeConfigMapping")).addAnnotation(ANNO_META)
  }
}
