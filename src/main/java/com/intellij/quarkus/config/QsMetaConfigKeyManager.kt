/*
 * Builds the config keys a module offers by scanning classes in the module, its dependencies and
 * libraries for three annotations: config root, ConfigProperties and SmallRye ConfigMapping. Roots
 * contribute their config item fields and recurse into config group classes; the other two
 * contribute interface methods or class fields, recurse into nested source types and take names
 * from a naming strategy. Key segments are joined with dots and matched by a binder that ignores
 * case, hyphens and underscores.
 */
package com.intellij.quarkus.config

import com.intellij.jam.JamService
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyManager
import com.intellij.microservices.jvm.config.RelaxedNames
import com.intellij.openapi.module.Module
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.psi.*
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.searches.AnnotatedElementsSearch
import com.intellij.psi.util.PropertyUtilBase
import com.intellij.psi.util.PsiTypesUtil
import com.intellij.quarkus.QUARKUS_CONFIG_ROOT
import com.intellij.quarkus.config.jam.*
import com.intellij.quarkus.config.smallrye.SmallRyeConfigMapping

object QsMetaConfigKeyManager : MetaConfigKeyManager() {
  fun getInstance() = this

  /**
   * This method keeps no cache; each call searches the scope again.
   */
  override fun getAllMetaConfigKeys(module: Module): List<MetaConfigKey> {
    val jam = JamService.getJamService(module.project)
    val scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)
    fun classes(annotation: String) = AnnotatedElementsSearch.searchPsiClasses(annotation, scope)
    val result = ArrayList<QsMetaConfigKey>()
    // Only classes that JAM models as config roots count; all their fields, inherited ones
    // included, start from the root's name.
    for (c in classes(QUARKUS_CONFIG_ROOT)) jam.getJamElement(QsConfigRoot.CLASS_META.jamKey, c)?.let { root ->
      c.allFields.forEach { collectConfigRootKeys(it, root.name, result, jam) }
    }
    // Each ConfigProperties class takes the prefix and naming strategy from its annotation and
    // starts with an empty visited set.
    for (c in classes("io.quarkus.arc.config.ConfigProperties")) jam.getJamElement(c, QsConfigProperties.CLASS_META)?.let {
      collectSmallRyeConfigMappingPropertyKeys(result, it.prefix, QsConfigPropertiesNaming(it.namingStrategy), c, mutableSetOf())
    }
    // SmallRye mappings take prefix and naming strategy from their own JAM model.
    for (c in classes("io.smallrye.config.ConfigMapping")) jam.getJamElement(SmallRyeConfigMapping.CLASS_META.jamKey, c)?.let {
      collectSmallRyeConfigMappingPropertyKeys(result, it.prefix, it.namingStrategy, c, mutableSetOf())
    }
    return result
  }

  /**
   * Several keys can share one name, so every match is returned.
   */
  fun findAllApplicationMetaConfigKeys(module: Module, name: String) = getAllMetaConfigKeys(module).filter { it.name == name }

  /** Relaxed binding: key segments match ignoring case, `-` and `_`. */
  override fun getConfigKeyNameBinder(module: Module) = object : ConfigKeyNameBinder {
    // canonical("Smtp_Host") and canonical("smtp-host") both give smtphost.
    fun canonical(text: String) = text.lowercase().filter { it != '-' && it != '_' }
    override fun matchesPart(keyPart: String, text: String) = canonical(keyPart) == canonical(text)
    // The prefix must end at a segment boundary: key a.b-c matches prefix A but not a.b, because
    // the canonical key must go on with a dot.
    override fun matchesPrefix(key: MetaConfigKey, prefixText: String) = canonical(key.name).startsWith(canonical(prefixText) + ".")
  }

  fun collectConfigRootKeys(field: PsiField, prefix: String, result: MutableList<QsMetaConfigKey>, jam: JamService) {
    // Fields without a config item give no key.
    val item = jam.getJamElement(QsConfigItem.FIELD_META.jamKey, field) ?: return
    val name = join(prefix, item.name)
    // Recurses only when the type's access type is NORMAL, with Optional unwrapped, and JAM sees
    // the class as a config group; anything else is a leaf key.
    val group = groupClass(field.type)?.takeIf { jam.getJamElement(QsConfigGroup.CLASS_META.jamKey, it) != null }
    if (group != null) group.allFields.forEach { collectConfigRootKeys(it, name, result, jam) }
    else if (name.isNotEmpty()) result.add(QsMetaConfigKey(field, name, item.getDefaultValue(), field.type, null))
  }

  /** An interface's methods, a class's fields (by their setters); a member typed by another source interface (class) nests. */
  fun collectSmallRyeConfigMappingPropertyKeys(result: MutableList<QsMetaConfigKey>, prefix: String, namingStrategy: QsConfigNamingStrategy,
      psiClass: PsiClass, visited: MutableSet<PsiClass>) {
    // visited stops a type from reaching itself through its members; removal on the way out lets
    // the same type appear again on separate paths.
    if (!visited.add(psiClass)) return
    val members: List<PsiMember> =
      if (psiClass.isInterface) psiClass.allMethods.filter { it.parameters.isEmpty() && it.hasModifierProperty(PsiModifier.ABSTRACT) && it.returnType != PsiType.VOID }
      else psiClass.allFields.filter { !it.hasModifierProperty(PsiModifier.STATIC) }
    for (member in members) {
      val name = join(prefix, namingStrategy.keyName(member))
      val type = (member as? PsiMethod)?.returnType ?: (member as PsiField).type
      // Nests only into a type of the same kind, interface with interface or class with class,
      // that is no enum and lies in the project's source content, so a library type such as String
      // stays a leaf key.
      val group = groupClass(type)?.takeIf { it.isInterface == psiClass.isInterface && !it.isEnum &&
        it.containingFile?.virtualFile?.let(ProjectRootManager.getInstance(it.project).fileIndex::isInSourceContent) == true }
      if (group != null) collectSmallRyeConfigMappingPropertyKeys(result, name, namingStrategy, group, visited)
      else if (name.isNotEmpty()) {
        // A field's key points at its setter found by name, including in base classes, e.g.
        // smtpHost at setSmtpHost; without one it stays on the field.
        val setter = (member as? PsiField)?.let { psiClass.findMethodsByName("set" + it.name!!.replaceFirstChar(Char::uppercase), true).firstOrNull() }
        result.add(QsMetaConfigKey(setter ?: member, name, namingStrategy.defaultValue(member), type, namingStrategy))
      }
    }
    visited.remove(psiClass)
  }

  private fun groupClass(type: PsiType) =
    if (MetaConfigKey.AccessType.forPsiType(type) == MetaConfigKey.AccessType.NORMAL) PsiTypesUtil.getPsiClass(QsConfigUtils.unwrapOptional(type)) else null

  /**
   * join("mail", "host") gives mail.host; when one side is empty the other is returned unchanged.
   */
  private fun join(prefix: String, name: String) = if (prefix.isEmpty()) name else if (name.isEmpty()) prefix else "$prefix.$name"
}

/** A member's key segment (empty for none) and default. */
interface QsConfigNamingStrategy {
  fun keyName(member: PsiMember): String
  fun defaultValue(member: PsiMember): String?
}

class QsConfigPropertiesNaming(private val strategy: QsConfigProperties.NamingStrategy) : QsConfigNamingStrategy {
  override fun keyName(member: PsiMember): String {
    // An explicit non-empty name on the method's config property annotation wins outright.
    configProperty(member)?.name?.takeIf { it.isNotEmpty() }?.let { return it }
    // A getter gives its property name, getSmtpHost giving smtpHost; other methods and all fields
    // keep their own name.
    val name = (member as? PsiMethod)?.let { PropertyUtilBase.getPropertyName(it) } ?: member.name!!
    // Unless the strategy is VERBATIM, camel case is hyphenated, smtpHost becoming smtp-host.
    return if (strategy == QsConfigProperties.NamingStrategy.VERBATIM) name else RelaxedNames.camelCaseToHyphen(name)
  }

  /**
   * Only methods are looked up, so a field never has a default here.
   */
  override fun defaultValue(member: PsiMember) = configProperty(member)?.defaultValue

  private fun configProperty(member: PsiMember) =
    (member as? PsiMethod)?.let { JamService.getJamService(it.project).getJamElement(it, MicroprofileConfigProperty.METHOD_META) }
}
