package com.intellij.quarkus.config

import com.intellij.jam.JamService
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType
import com.intellij.microservices.jvm.config.MetaConfigKeyManager
import com.intellij.openapi.module.Module
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiField
import com.intellij.psi.PsiMember
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiModifier
import com.intellij.psi.PsiType
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.searches.AnnotatedElementsSearch
import com.intellij.psi.util.PsiTypesUtil
import com.intellij.quarkus.QUARKUS_CONFIG_ROOT
import com.intellij.quarkus.config.jam.QsConfigGroup
import com.intellij.quarkus.config.jam.QsConfigItem
import com.intellij.quarkus.config.jam.QsConfigProperties
import com.intellij.quarkus.config.jam.QsConfigRoot
import com.intellij.quarkus.config.smallrye.SmallRyeConfigMapping

/** The config keys a module's code declares: `@ConfigRoot` items, `@ConfigProperties` and SmallRye `@ConfigMapping` members. */
class QsMetaConfigKeyManager private constructor() : MetaConfigKeyManager() {
  override fun getAllMetaConfigKeys(module: Module): List<MetaConfigKey> {
    val scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)
    val jamService = JamService.getJamService(module.project)
    val result = ArrayList<QsMetaConfigKey>()
    for (psiClass in AnnotatedElementsSearch.searchPsiClasses(QUARKUS_CONFIG_ROOT, scope)) {
      val root = jamService.getJamElement(QsConfigRoot.CLASS_META.getJamKey(), psiClass) ?: continue
      for (field in psiClass.allFields) collectConfigRootKeys(field, root.name, result, jamService)
    }
    for (psiClass in AnnotatedElementsSearch.searchPsiClasses("io.quarkus.arc.config.ConfigProperties", scope)) {
      val properties = jamService.getJamElement(psiClass, QsConfigProperties.CLASS_META) ?: continue
      collectSmallRyeConfigMappingPropertyKeys(result, properties.prefix, QsConfigPropertiesNaming(properties.namingStrategy), psiClass, mutableSetOf())
    }
    for (psiClass in AnnotatedElementsSearch.searchPsiClasses("io.smallrye.config.ConfigMapping", scope)) {
      val mapping = jamService.getJamElement(SmallRyeConfigMapping.CLASS_META.getJamKey(), psiClass) ?: continue
      collectSmallRyeConfigMappingPropertyKeys(result, mapping.prefix, mapping.namingStrategy, psiClass, mutableSetOf())
    }
    return result
  }

  fun findAllApplicationMetaConfigKeys(module: Module, name: String): List<MetaConfigKey> = getAllMetaConfigKeys(module).filter { it.name == name }

  override fun getConfigKeyNameBinder(module: Module): ConfigKeyNameBinder = RelaxedBinder

  /** A `@ConfigItem` field's key below the prefix; a `@ConfigGroup`-typed one gives its group's keys instead. */
  fun collectConfigRootKeys(field: PsiField, prefix: String, result: MutableList<QsMetaConfigKey>, jamService: JamService) {
    val item = jamService.getJamElement(QsConfigItem.FIELD_META.getJamKey(), field) ?: return
    val name = join(prefix, item.name)
    val group = groupClass(field.type)
    if (group != null && jamService.getJamElement(QsConfigGroup.CLASS_META.getJamKey(), group) != null) {
      for (groupField in group.allFields) collectConfigRootKeys(groupField, name, result, jamService)
    }
    else if (name.isNotEmpty()) result.add(QsMetaConfigKey(field, name, item.getDefaultValue(), field.type, null))
  }

  /**
   * The keys of an interface's methods (SmallRye, `@ConfigProperties` getters) or a class's fields (`@ConfigProperties`, declared by
   * their setter if any) below the prefix; a member typed by another such source interface (class) nests its keys.
   */
  fun collectSmallRyeConfigMappingPropertyKeys(result: MutableList<QsMetaConfigKey>, prefix: String, namingStrategy: QsConfigNamingStrategy,
                                               psiClass: PsiClass, visited: MutableSet<PsiClass>) {
    if (!visited.add(psiClass)) return
    val members: List<PsiMember> =
      if (psiClass.isInterface) psiClass.allMethods.filter { it.parameters.isEmpty() && it.hasModifierProperty(PsiModifier.ABSTRACT) && it.returnType != PsiType.VOID }
      else psiClass.allFields.filter { !it.hasModifierProperty(PsiModifier.STATIC) }
    for (member in members) {
      val name = join(prefix, namingStrategy.keyName(member))
      val type = (member as? PsiMethod)?.returnType ?: (member as PsiField).type
      val group = groupClass(type)?.takeIf { it.isInterface == psiClass.isInterface && !it.isEnum && it.containingFile?.virtualFile != null }
      if (group != null) collectSmallRyeConfigMappingPropertyKeys(result, name, namingStrategy, group, visited)
      else if (name.isNotEmpty()) {
        val setter = (member as? PsiField)?.let { psiClass.findMethodsByName("set" + it.name!!.replaceFirstChar(Char::uppercase), true).firstOrNull() }
        result.add(QsMetaConfigKey(setter ?: member, name, namingStrategy.defaultValue(member), type, namingStrategy))
      }
    }
    visited.remove(psiClass)
  }

  /** The class of a plain (not map or indexed) value type, Optional unwrapped. */
  private fun groupClass(type: PsiType): PsiClass? =
    if (AccessType.forPsiType(type) == AccessType.NORMAL) PsiTypesUtil.getPsiClass(QsConfigUtils.unwrapOptional(type)) else null

  private fun join(prefix: String, name: String) = if (prefix.isEmpty()) name else if (name.isEmpty()) prefix else "$prefix.$name"

  /** Relaxed binding: key segments match ignoring case, `-` and `_`. */
  private object RelaxedBinder : ConfigKeyNameBinder {
    private fun canonical(text: String) = text.lowercase().filter { it != '-' && it != '_' }

    override fun matchesPart(keyPart: String, text: String) = canonical(keyPart) == canonical(text)

    override fun matchesPrefix(key: MetaConfigKey, prefixText: String) = canonical(key.name).startsWith(canonical(prefixText) + ".")
  }

  companion object {
    private val INSTANCE = QsMetaConfigKeyManager()

    @JvmStatic
    fun getInstance(): QsMetaConfigKeyManager = INSTANCE
  }
}
