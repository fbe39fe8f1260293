/*
 * Models a field annotated with QUARKUS_CONFIG_ITEM, resolving its configuration key name and
 * default value from the annotation's string attributes. The init block attaches ANNO_META to
 * FIELD_META once the archetype declaring both attributes has been built.
 */
package com.intellij.quarkus.config.jam

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.JamAnnotationArchetype
import com.intellij.jam.reflect.JamAnnotationMeta
import com.intellij.jam.reflect.JamAttributeMeta
import com.intellij.jam.reflect.JamFieldMeta
import com.intellij.microservices.jvm.config.RelaxedNames
import com.intellij.psi.PsiField
import com.intellij.quarkus.QUARKUS_CONFIG_ITEM

/**
 * Represents `io.quarkus.runtime.annotations.ConfigItem` annotation
 */
abstract class QsConfigItem : JamElement {

  @get:JamPsiConnector // not a JamFieldElement - simplification
  abstract val psiElement: PsiField

  /**
   * Never null: a missing attribute or the "<<hyphenated element name>>" marker falls back to the
   * field name, hyphenated and lowercased; "<<parent>>" yields an empty string; any other value is
   * returned unchanged.
   */
  val name: String get() {
    val name = ANNO_META.getAttribute(psiElement, NAME_ATTR_META).value
    return when (name) {
      null, "<<hyphenated element name>>" -> RelaxedNames.camelCaseToHyphen(psiElement.name).lowercase() // <<hyphenated element name>> is default
      "<<parent>>" -> ""
      else -> name // take name as is
    }
  }

  /**
   * Returns null when defaultValue is absent; no fallback is applied.
   */
  fun getDefaultValue() = ANNO_META.getAttribute(psiElement, DEFAULT_VALUE_ATTR_META).value

  companion object {
    private val JAM_ANNO_META_KEY = Priority.JAM_ANNOTATION_KEY.subKey<JamAnnotationMeta>("QsConfigItem")
    private val META_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsConfigItem>("QsConfigItem")
    val FIELD_META = JamFieldMeta(null, QsConfigItem::class.java, META_KEY)

    private val NAME_ATTR_META = JamAttributeMeta.singleString("name")
    private val DEFAULT_VALUE_ATTR_META = JamAttributeMeta.singleString("defaultValue")
    private val ARCHETYPE = JamAnnotationArchetype()
      .addAttribute(NAME_ATTR_META)
      .addAttribute(DEFAULT_VALUE_ATTR_META)
    private val ANNO_META = JamAnnotationMeta(
      QUARKUS_CONFIG_ITEM,
      ARCHETYPE,
      JAM_ANNO_META_KEY
    )

    /**
     * Declared after ANNO_META because companion members initialize in source order.
     */
    init { // connect annotation meta with field meta
      FIELD_META.addAnnotation(ANNO_META)
    }
  }
}
