package com.intellij.quarkus.config.smallrye

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.annotations.JamPsiConnector
import com.intellij.jam.reflect.JamAnnotationArchetype
import com.intellij.jam.reflect.JamAnnotationMeta
import com.intellij.jam.reflect.JamAttributeMeta
import com.intellij.jam.reflect.JamClassMeta
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiMember
import com.intellij.psi.PsiMethod
import com.intellij.quarkus.config.QsConfigNamingStrategy

/** Represents `io.smallrye.config.ConfigMapping`: an interface whose methods are keys below the prefix. */
abstract class SmallRyeConfigMapping : JamElement {
  @get:JamPsiConnector
  abstract val psiElement: PsiClass

  val prefix: String get() = ANNO_META.getAttribute(psiElement, PREFIX_ATTR_META).value ?: ""

  val namingStrategy: NamingStrategy get() = ANNO_META.getAttribute(psiElement, NAMING_STRATEGY_ATTR_META).value ?: NamingStrategy.KEBAB_CASE

  enum class NamingStrategy : QsConfigNamingStrategy {
    KEBAB_CASE, VERBATIM, SNAKE_CASE;

    override fun keyName(member: PsiMember): String = (member as PsiMethod).let {
      if (SmallRyeConfigUtils.useParentName(it)) "" else SmallRyeConfigUtils.getSmallRyePropertyName(it, this)
    }

    override fun defaultValue(member: PsiMember): String? = SmallRyeConfigUtils.getDefaultValue(member as PsiMethod)
  }

  companion object {
    private val JAM_ANNO_META_KEY = Priority.JAM_ANNOTATION_KEY.subKey<JamAnnotationMeta>("SmallRyeConfigMapping")
    private val META_KEY = JamService.JAM_ELEMENT_KEY.subKey<SmallRyeConfigMapping>("SmallRyeConfigMapping")
    val CLASS_META = JamClassMeta(null, SmallRyeConfigMapping::class.java, META_KEY)

    private val PREFIX_ATTR_META = JamAttributeMeta.singleString("prefix")
    private val NAMING_STRATEGY_ATTR_META = JamAttributeMeta.singleEnum("namingStrategy", NamingStrategy::class.java)
    private val ANNO_META = JamAnnotationMeta(
      "io.smallrye.config.ConfigMapping",
      JamAnnotationArchetype().addAttribute(PREFIX_ATTR_META).addAttribute(NAMING_STRATEGY_ATTR_META),
      JAM_ANNO_META_KEY
    )

    init {
      CLASS_META.addAnnotation(ANNO_META)
    }
  }
}
