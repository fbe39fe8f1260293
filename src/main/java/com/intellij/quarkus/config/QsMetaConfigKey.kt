/*
 * Describes one Quarkus configuration key that is backed by a Java declaration and supplies the
 * completion and lookup data for it. The init block sorts the declared type into an access type,
 * records the map key class for maps, and marks the key deprecated when the declaration carries
 * @Deprecated. The declaration is held through a smart pointer and resolved again on each
 * getDeclaration call. For keys that are not NORMAL, nested keys are built lazily from the
 * effective value type. getSubKeys gathers those nested keys across every application key of the
 * same name in a module.
 */
package com.intellij.quarkus.config

import com.intellij.codeInsight.AnnotationUtil
import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.icons.AllIcons
import com.intellij.jam.JamService
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyLookupElementBuilder
import com.intellij.microservices.jvm.config.MetaConfigKeyManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.psi.CommonClassNames
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiClassType
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiModifierListOwner
import com.intellij.psi.PsiType
import com.intellij.psi.SmartPointerManager
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.util.PsiTypesUtil
import com.intellij.quarkus.config.jam.QsConfigGroup
import javax.swing.Icon

class QsMetaConfigKey(declaration: PsiModifierListOwner,
                      private val name: String,
                      val defaultValue: String?,
                      val type: PsiType,
                      private val namingStrategy: QsConfigNamingStrategy?) : MetaConfigKey {
  /**
   * A smart pointer lets the key outlive reparsing of the file; getDeclaration throws with the key
   * name if the element can no longer be restored.
   */
  private val declaration: SmartPsiElementPointer<PsiModifierListOwner> = SmartPointerManager.getInstance(declaration.project).createSmartPsiElementPointer(declaration)

  /**
   * Computed on first use: the access type maps the declared type to the type it holds, and any
   * Optional wrapper is removed; null when the access type yields no value type.
   */
  private val keyEffectiveValueType: PsiType? by lazy {
      val effectiveValueType = accessType.getEffectiveValueType(type) ?: return@lazy null
      QsConfigUtils.unwrapOptional(effectiveValueType)
  }

  /**
   * Assigned last in init and read only by the lazy subKeys.
   */
  private val project: Project

  /**
   * Empty for NORMAL keys, for a missing or invalid value type, and for a type that resolves to no
   * class or to a class that is neither a config group nor usable with a naming strategy.
   */
  private val subKeys: List<QsMetaConfigKey> by lazy {
      if (isAccessType(MetaConfigKey.AccessType.NORMAL)) return@lazy listOf()
      val type = keyEffectiveValueType ?: return@lazy listOf()
      if (!type.isValid) return@lazy listOf()

      val allKeys = ArrayList<QsMetaConfigKey>()

      val jamService = JamService.getJamService(project)

      val psiClass = PsiTypesUtil.getPsiClass(type)
      if (psiClass != null) {

        // For a config group class, every field, inherited ones included, adds its root keys under
        // an empty prefix; otherwise, with a naming strategy, the class is read as a SmallRye
        // config mapping, starting from a fresh mutable set.
        if (jamService.getJamElement(QsConfigGroup.CLASS_META.getJamKey(), psiClass) != null) {
          val allFields = psiClass.allFields
          for (groupField in allFields) {
            QsMetaConfigKeyManager.getInstance().collectConfigRootKeys(groupField, "", allKeys, jamService)
          }
        } else if (namingStrategy != null) {
          QsMetaConfigKeyManager.getInstance().collectSmallRyeConfigMappingPropertyKeys(allKeys, "", namingStrategy, psiClass, mutableSetOf())
        }
      }

      allKeys
    }

  /**
   * Both this and mapKeyType are fixed in init from the declared type.
   */
  private val accessType: MetaConfigKey.AccessType
  private val mapKeyType: PsiClass?
  private val deprecation: MetaConfigKey.Deprecation
  override fun getDescriptionText(): MetaConfigKey.DescriptionText = MetaConfigKey.DescriptionText.NONE


  private val metaConfigKeyPresentation: MetaConfigKey.MetaConfigKeyPresentation = object: MetaConfigKey.MetaConfigKeyPresentation {
    // The icon tells indexed, map and enum-map keys apart from plain ones.
    override fun getIcon(): Icon =
      when (accessType) {
        MetaConfigKey.AccessType.INDEXED -> AllIcons.Nodes.PropertyRead
        MetaConfigKey.AccessType.MAP -> AllIcons.Nodes.PropertyWrite
        MetaConfigKey.AccessType.ENUM_MAP -> AllIcons.Nodes.PropertyWriteStatic
        else -> AllIcons.Nodes.Property
      }

    @Suppress("HardCodedStringLiteral")
    override fun getLookupElement(): LookupElementBuilder =
      getLookupElement(name)

    override fun getLookupElement(lookupString: String): LookupElementBuilder {
      return MetaConfigKeyLookupElementBuilder.create(this@QsMetaConfigKey, lookupString)
    }

    // Deprecation is checked first, so a deprecated key sinks to -100 whatever its resolve result;
    // after that come -50 for an unresolved JSON source type and +50 for additional JSON keys.
    override fun tuneLookupElement(lookupElement: LookupElement): LookupElement {
      if (deprecation != MetaConfigKey.Deprecation.NOT_DEPRECATED) {
        return PrioritizedLookupElement.withPriority(lookupElement, -100.0)
      }

      if (getDeclarationResolveResult() == MetaConfigKey.DeclarationResolveResult.JSON_UNRESOLVED_SOURCE_TYPE) {
        return PrioritizedLookupElement.withPriority(lookupElement, -50.0)
      }

      // sort additional JSON keys to top
      return if (getDeclarationResolveResult() == MetaConfigKey.DeclarationResolveResult.ADDITIONAL_JSON) {
        PrioritizedLookupElement.withPriority(lookupElement, 50.0)
      } else {
        lookupElement
      }
    }
  }

  override fun getItemHint(): MetaConfigKey.ItemHint =
    MetaConfigKey.ItemHint.NONE

  override fun getKeyItemHint(): MetaConfigKey.ItemHint =
    MetaConfigKey.ItemHint.NONE


  init {
    // Only enforced when JVM assertions are enabled.
    assert(name.isNotEmpty())

    // Example: Map<SomeEnum, String> gives MAP, and because its key class is an enum it becomes
    // ENUM_MAP; Map<String, Integer> stays MAP with the String class as mapKeyType.
    val forType = MetaConfigKey.AccessType.forPsiType(type)
    if (forType == MetaConfigKey.AccessType.MAP) {
      val ktype = getMapKeyClass()
      mapKeyType = ktype
      accessType = if (ktype != null && ktype.isEnum) MetaConfigKey.AccessType.ENUM_MAP else forType
    } else {
      mapKeyType = null
      accessType = forType
    }

    // Only the presence of @Deprecated is checked, so no reason is ever recorded.
    deprecation = if (AnnotationUtil.findAnnotation(declaration, CommonClassNames.JAVA_LANG_DEPRECATED) != null) {
      MetaConfigKey.Deprecation.DEPRECATED_WITHOUT_REASON
    } else {
      MetaConfigKey.Deprecation.NOT_DEPRECATED
    }

    project = declaration.project
  }


  private fun getMapKeyClass(): PsiClass? {
    // Assumes a MAP type is a PsiClassType; a raw Map has no type parameters and returns null, so
    // the key stays MAP.
    val parameters = (type as PsiClassType).parameters
    if (parameters.isEmpty()) {
      return null
    }
    val parameterType = parameters[0]
    return PsiTypesUtil.getPsiClass(parameterType)
  }

  override fun getManager(): MetaConfigKeyManager =
    QsMetaConfigKeyManager.getInstance()


  override fun getDeclaration(): PsiElement =
    declaration.element ?: throw IllegalStateException(name)

  override fun getDeclarationResolveResult(): MetaConfigKey.DeclarationResolveResult =
    MetaConfigKey.DeclarationResolveResult.PROPERTY

  override fun getName(): String {
    return name
  }

  override fun getDeprecation(): MetaConfigKey.Deprecation {
    return deprecation
  }

  override fun getMapKeyType(): PsiClass? {
    return mapKeyType
  }

  override fun getEffectiveValueType(): PsiType? {
    return keyEffectiveValueType
  }

  /**
   * An empty argument list returns false.
   */
  override fun isAccessType(vararg types: MetaConfigKey.AccessType): Boolean {
    for (type in types) {
      if (type == accessType) {
        return true
      }
    }
    return false
  }

  override fun getPresentation(): MetaConfigKey.MetaConfigKeyPresentation {
    return metaConfigKeyPresentation
  }

  override fun toString(): String {
    return "QsMetaConfigKey{" +
           "name='" + name + "'" +
           ", defaultValue='" + defaultValue + "'" +
           ", type=" + type +
           ", accessType=" + accessType +
           ", mapKeyType=" + mapKeyType +
           "}"
  }

  internal fun getSubKeys(module: Module?): List<QsMetaConfigKey> {
    // Without a module, application keys can't be looked up, so nothing is returned.
    if (module == null || isAccessType(MetaConfigKey.AccessType.NORMAL)) return listOf()

    // collect sub keys of all application keys with this name, or of this key alone if there are none
    val keys = QsMetaConfigKeyManager.getInstance().findAllApplicationMetaConfigKeys(module, name)
    val keyList = if (keys.isEmpty()) {
      listOf(this)
    } else {
      keys
    }
    // Keys of other MetaConfigKey classes contribute no sub keys.
    return keyList.flatMap { (it as? QsMetaConfigKey)?.subKeys ?: listOf() }
  }
}
