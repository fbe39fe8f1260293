/*
 * Turns a method carrying MicroProfile's ConfigProperty annotation into a JAM element exposing
 * that annotation's name and defaultValue strings. The companion chains the metadata: two
 * attribute metas go into an archetype, the archetype into ANNO_META, and the init block attaches
 * ANNO_META to METHOD_META. Both getters read through ANNO_META on every call, with nothing
 * cached.
 */
package com.intellij.quarkus.config.jam

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.JamAnnotationArchetype
import com.intellij.jam.reflect.JamAnnotationMeta
import com.intellij.jam.reflect.JamAttributeMeta
import com.intellij.jam.reflect.JamMethodMeta
import com.intellij.psi.PsiMethod

/**
 * Represents `org.eclipse.microprofile.config.inject.ConfigProperty` annotation
 */
abstract class MicroprofileConfigProperty : JamElement {

  @get:JamPsiConnector  // not a JamMethodElement - simplification
  abstract val psiElement: PsiMethod

  /**
   * Null when the annotation omits name; unlike QsConfigItem, no name is derived from the method
   * here.
   */
  val name: String?
    get() = ANNO_META.getAttribute(psiElement, NAME_ATTR_META).value

  val defaultValue: String?
    get() = ANNO_META.getAttribute(psiElement, DEFAULT_VALUE_ATTR_META).value

  companion object {
    private val JAM_ANNO_META_KEY = Priority.JAM_ANNOTATION_KEY.subKey<JamAnnotationMeta>("MicroprofileConfigProperty")
    private val META_KEY = JamService.JAM_ELEMENT_KEY.subKey<MicroprofileConfigProperty>("MicroprofileConfigProperty")
    val METHOD_META = JamMethodMeta(null, MicroprofileConfigProperty::class.java, META_KEY)

    private val NAME_ATTR_META = JamAttributeMeta.singleString("name")
    private val DEFAULT_VALUE_ATTR_META = JamAttributeMeta.singleString("defaultValue")
    private val ARCHETYPE = JamAnnotationArchetype()
      .addAttribute(NAME_ATTR_META)
      .addAttribute(DEFAULT_VALUE_ATTR_META)
    private val ANNO_META = JamAnnotationMeta(
      "org.eclipse.microprofile.config.inject.ConfigProperty",
      ARCHETYPE,
      JAM_ANNO_META_KEY
    )

    /**
     * Kotlin runs companion initializers in declaration order, so this block must stay below
     * ANNO_META or it would register a null meta.
     */
    init { // connect annotation meta with method meta
      METHOD_META.addAnnotation(ANNO_META)
    }
  }
}
