/*
 * Lets JAM recognise classes annotated with QUARKUS_CONFIG_GROUP: the init block registers
 * ANNO_META on CLASS_META, and only the bound PsiClass is exposed.
 */
package com.intellij.quarkus.config.jam

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.JamAnnotationMeta
import com.intellij.jam.reflect.JamClassMeta
import com.intellij.psi.PsiClass
import com.intellij.quarkus.QUARKUS_CONFIG_GROUP

/**
 * Represents `io.quarkus.runtime.annotations.ConfigGroup` annotation
 */
abstract class QsConfigGroup : JamElement {

  @get:JamPsiConnector
  abstract val psiElement: PsiClass

  companion object {
    private val JAM_ANNO_META_KEY = Priority.JAM_ANNOTATION_KEY.subKey<JamAnnotationMeta>("QsConfigGroup")
    private val META_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsConfigGroup>("QsConfigGroup")
    val CLASS_META = JamClassMeta(null, QsConfigGroup::class.java, META_KEY)
    /**
     * No archetype is given, as no attribute of this annotation is read.
     */
    private val ANNO_META = JamAnnotationMeta(
      QUARKUS_CONFIG_GROUP,
      null,
      JAM_ANNO_META_KEY
    )

    /**
     * Must follow ANNO_META, since companion initializers run top to bottom.
     */
    init {
      CLASS_META.addAnnotation(ANNO_META)
    }
  }
}
