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
import com.intellij.quarkus.QUARKUS_CONFIG_ROOT

/** Represents `io.quarkus.runtime.annotations.ConfigRoot`: the key prefix of its items. */
abstract class QsConfigRoot : JamElement {
  @get:JamPsiConnector
  abstract val psiElement: PsiClass

  /** `quarkus.<name>`; without a name the class name less its Config/Configuration suffix, hyphenated; `<<parent>>` adds none. */
  val name: String get() {
    val prefix = ANNO_META.getAttribute(psiElement, PREFIX_ATTR_META).value ?: "quarkus"
    val name = when (val name = ANNO_META.getAttribute(psiElement, NAME_ATTR_META).value) {
      null, "<<hyphenated element name>>" -> {
        val className = psiElement.name!!
        RelaxedNames.camelCaseToHyphen(SUFFIXES.firstOrNull { className.endsWith(it) }?.let { className.removeSuffix(it) } ?: className)
      }
      "<<parent>>" -> ""
      else -> name
    }
    return if (name.isEmpty()) prefix else "$prefix.$name"
  }

  companion object {
    private val SUFFIXES = listOf("Configuration", "Config")
    private val JAM_ANNO_META_KEY = Priority.JAM_ANNOTATION_KEY.subKey<JamAnnotationMeta>("QsConfigRoot")
    private val META_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsConfigRoot>("QsConfigRoot")
    val CLASS_META = JamClassMeta(null, QsConfigRoot::class.java, META_KEY)

    private val NAME_ATTR_META = JamAttributeMeta.singleString("name")
    private val PREFIX_ATTR_META = JamAttributeMeta.singleString("prefix")
    private val ANNO_META = JamAnnotationMeta(QUARKUS_CONFIG_ROOT, JamAnnotationArchetype().addAttribute(NAME_ATTR_META).addAttribute(PREFIX_ATTR_META), JAM_ANNO_META_KEY)

    init {
      CLASS_META.addAnnotation(ANNO_META)
    }
  }
}
