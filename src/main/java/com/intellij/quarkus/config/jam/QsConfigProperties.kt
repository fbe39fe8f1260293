/*
 * Resolves the prefix and naming strategy of a class annotated with
 * io.quarkus.arc.config.ConfigProperties, filling in defaults when the annotation leaves them
 * unset. A missing or placeholder prefix is derived from the class name by stripping a known
 * suffix and hyphenating; a missing or FROM_CONFIG strategy becomes KEBAB_CASE.
 */
package com.intellij.quarkus.config.jam

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.JamAnnotationArchetype
import com.intellij.jam.reflect.JamAnnotationMeta
import com.intellij.jam.reflect.JamAttributeMeta
import com.intellij.jam.reflect.JamClassMeta
import com.intellij.microservices.jvm.config.RelaxedNames
import com.intellij.psi.PsiClass

/**
 * Represents `io.quarkus.arc.config.ConfigProperties` annotation
 */
abstract class QsConfigProperties : JamElement {

  @get:JamPsiConnector  // not a JamClassElement - simplification
  abstract val psiElement: PsiClass

  val prefix: String get() {
    val prefix = ANNO_META.getAttribute(psiElement, PREFIX_ATTR_META).value
    // Null, blank or "<< unset >>" all fall back to a prefix derived from the class name.
    return if (prefix.isNullOrBlank() || prefix == "<< unset >>") deriveName(psiElement.name!!) else prefix
  }

  /**
   * Matches suffixes against the lowercased name but cuts them from the original, so casing
   * survives for hyphenation; e.g. ServerConfiguration matches configuration and becomes Server
   * before camelCaseToHyphen and lowercase. A class named just Config leaves an empty string.
   */
  private fun deriveName(className: String): String {
    val nameInLowerCase = className.lowercase()
    val strippedClassName = CONFIG_PROPERTIES_CLASS_SUFFIXES
      .find { suffix -> nameInLowerCase.endsWith(suffix) }
      ?.let { suffix -> className.substring(0, className.length - suffix.length) }
      ?: className
    return RelaxedNames.camelCaseToHyphen(strippedClassName).lowercase()
  }

  val namingStrategy: NamingStrategy get() {
    val namingStrategy = ANNO_META.getAttribute(psiElement, NAMING_STRATEGY_ATTR_META).value
    // An explicit VERBATIM or KEBAB_CASE is kept as is.
    return if (namingStrategy == null || namingStrategy === NamingStrategy.FROM_CONFIG) NamingStrategy.KEBAB_CASE else namingStrategy
  }

  enum class NamingStrategy {
    FROM_CONFIG, VERBATIM, KEBAB_CASE
  }

  companion object {
    private val JAM_ANNO_META_KEY = Priority.JAM_ANNOTATION_KEY.subKey<JamAnnotationMeta>("QsConfigProperties")
    private val META_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsConfigProperties>("QsConfigProperties")
    val CLASS_META = JamClassMeta(null, QsConfigProperties::class.java, META_KEY)

    private val PREFIX_ATTR_META = JamAttributeMeta.singleString("prefix")
    private val NAMING_STRATEGY_ATTR_META = JamAttributeMeta.singleEnum("namingStrategy", NamingStrategy::class.java)
    private val ARCHETYPE = JamAnnotationArchetype()
      .addAttribute(PREFIX_ATTR_META)
      .addAttribute(NAMING_STRATEGY_ATTR_META)
    private val ANNO_META = JamAnnotationMeta(
      "io.quarkus.arc.config.ConfigProperties",
      ARCHETYPE,
      JAM_ANNO_META_KEY
    )

    /**
     * No entry is a suffix of another, so at most one matches any name and list order does not
     * affect the result.
     */
    private val CONFIG_PROPERTIES_CLASS_SUFFIXES: List<String> = listOf("config", "configuration", "properties", "props")

    init {
      CLASS_META.addAnnotation(ANNO_META)
    }
  }
}
