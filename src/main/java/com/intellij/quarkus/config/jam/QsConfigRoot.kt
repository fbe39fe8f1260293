/*
 * JAM model of a class carrying the config root annotation, giving the key prefix under which that
 * class's config items appear. It reads the annotation's prefix and name attributes through its
 * annotation meta and is registered under its own sub-key, which QsMetaConfigKeyManager looks up
 * to find roots.
 */
package com.intellij.quarkus.config.jam

import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.*
import com.intellij.microservices.jvm.config.RelaxedNames
import com.intellij.psi.PsiClass
import com.intellij.quarkus.QUARKUS_CONFIG_ROOT

abstract class QsConfigRoot : JamElement {
  @get:JamPsiConnector
  abstract val psiElement: PsiClass

  /** `quarkus.<name>`; without a name the class name less its Config/Configuration suffix, hyphenated; `<<parent>>` adds none. */
  val name: String get() {
    // A missing prefix attribute means quarkus.
    val prefix = ANNO_META.getAttribute(psiElement, PREFIX_ATTR_META).value ?: "quarkus"
    val name = when (val name = ANNO_META.getAttribute(psiElement, NAME_ATTR_META).value) {
      // The suffix is cut only at the end, so ConfigHolderConfiguration becomes ConfigHolder
      // before hyphenation.
      null, "<<hyphenated element name>>" -> RelaxedNames.camelCaseToHyphen(psiElement.name!!.replace(Regex("Config(uration)?$"), ""))
      "<<parent>>", "" -> return prefix
      else -> name
    }
    return "$prefix.$name"
  }

  companion object {
    private val NAME_ATTR_META = JamAttributeMeta.singleString("name")
    private val PREFIX_ATTR_META = JamAttributeMeta.singleString("prefix")
    private val ANNO_META = JamAnnotationMeta(QUARKUS_CONFIG_ROOT, null, null)
    /**
     * The sub-key names this element kind, so lookups through CLASS_META.jamKey return only config
     * roots.
     */
    val CLASS_META = JamClassMeta(null, QsConfigRoot::class.java, JamService.JAM_ELEMENT_KEY.subKey("QsConfigRoot")).addAnnotation(ANNO_META)
  }
}
