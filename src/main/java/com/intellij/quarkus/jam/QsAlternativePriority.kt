/*
 * Exposes the Quarkus alternative-priority annotation on classes, methods and fields as a CDI
 * Priority through JAM. The companion builds one annotation meta with a single integer value
 * attribute. It attaches that meta to class, method and field metas that share one sub-key of the
 * Priority JAM key. getPriority reads the value through that meta from the annotated element.
 */
package com.intellij.quarkus.jam

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.JamAnnotationArchetype
import com.intellij.jam.reflect.JamAnnotationMeta
import com.intellij.jam.reflect.JamAttributeMeta
import com.intellij.jam.reflect.JamClassMeta
import com.intellij.jam.reflect.JamFieldMeta
import com.intellij.jam.reflect.JamMethodMeta
import com.intellij.psi.PsiModifierListOwner
import com.intellij.quarkus.QUARKUS_ALTERNATIVE_PRIORITY

abstract class QsAlternativePriority : Priority {
  /**
   * JAM binds the annotated element here, and getPriority reads the attribute from it.
   */
  @JamPsiConnector
  abstract fun getPsiElement(): PsiModifierListOwner

  override fun getPriority(): Int {
    val attribute = ANNO_META.getAttribute(getPsiElement(), VALUE_ATTR_META)
    // A missing or unresolvable value counts as priority 0.
    return attribute.value ?: 0
  }

  companion object {
    private val JAM_ANNO_META_KEY = Priority.JAM_ANNOTATION_KEY.subKey<JamAnnotationMeta>("QsAlternativePriority")
    private val META_KEY = Priority.JAM_KEY.subKey<QsAlternativePriority>("QsAlternativePriority")
    val CLASS_META = JamClassMeta(null, QsAlternativePriority::class.java, META_KEY)
    val METHOD_META = JamMethodMeta(null, QsAlternativePriority::class.java, META_KEY)
    val FIELD_META = JamFieldMeta(null, QsAlternativePriority::class.java, META_KEY)

    private val VALUE_ATTR_META = JamAttributeMeta.singleInteger("value")
    private val ARCHETYPE = JamAnnotationArchetype().addAttribute(VALUE_ATTR_META)
    private val ANNO_META = JamAnnotationMeta(QUARKUS_ALTERNATIVE_PRIORITY, ARCHETYPE, JAM_ANNO_META_KEY)

    /**
     * Attaching the annotation meta ties each element meta to the annotation, so elements carrying
     * it are wrapped by this class.
     */
    init {
      CLASS_META.addAnnotation(ANNO_META)
      METHOD_META.addAnnotation(ANNO_META)
      FIELD_META.addAnnotation(ANNO_META)
    }
  }
}
