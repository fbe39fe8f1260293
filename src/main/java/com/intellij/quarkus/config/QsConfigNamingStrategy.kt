package com.intellij.quarkus.config

import com.intellij.jam.JamService
import com.intellij.microservices.jvm.config.RelaxedNames
import com.intellij.psi.PsiMember
import com.intellij.psi.PsiMethod
import com.intellij.psi.util.PropertyUtilBase
import com.intellij.quarkus.config.jam.MicroprofileConfigProperty
import com.intellij.quarkus.config.jam.QsConfigProperties

/** How a config mapping (SmallRye @ConfigMapping, @ConfigProperties) names the keys of its members. */
interface QsConfigNamingStrategy {
  /** The member's key segment; empty when it adds none. */
  fun keyName(member: PsiMember): String

  fun defaultValue(member: PsiMember): String?
}

/** `@ConfigProperties`: a getter's `@ConfigProperty(name)`, else the property (or field) name, kebab-cased unless VERBATIM. */
class QsConfigPropertiesNaming(private val strategy: QsConfigProperties.NamingStrategy) : QsConfigNamingStrategy {
  override fun keyName(member: PsiMember): String {
    configProperty(member)?.name?.takeIf { it.isNotEmpty() }?.let { return it }
    val name = (member as? PsiMethod)?.let { PropertyUtilBase.getPropertyName(it) } ?: member.name!!
    return if (strategy == QsConfigProperties.NamingStrategy.VERBATIM) name else RelaxedNames.camelCaseToHyphen(name)
  }

  override fun defaultValue(member: PsiMember): String? = configProperty(member)?.defaultValue

  private fun configProperty(member: PsiMember) = (member as? PsiMethod)?.let {
    JamService.getJamService(it.project).getJamElement(it, MicroprofileConfigProperty.METHOD_META)
  }
}
