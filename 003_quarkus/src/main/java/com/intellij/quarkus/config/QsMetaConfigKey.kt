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
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiClassType
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiModifierListOwner
import com.intellij.psi.PsiType
import com.intellij.psi.SmartPointerManager
import com.intellij.psi.util.PsiTypesUtil
import com.intellij.quarkus.config.jam.QsConfigGroup
import javax.swing.Icon

class QsMetaConfigKey(
  declaration: PsiModifierListOwner,
  private val name: String,
  val defaultValue: String?,
  val type: PsiType,
  private val namingStrategy: QsConfigNamingStrategy?
) : MetaConfigKey {
  private val deprecation: MetaConfigKey.Deprecation =
    if (AnnotationUtil.findAnnotation(declaration, "java.lang.Deprecated") != null) {
      MetaConfigKey.Deprecation.DEPRECATED_WITHOUT_REASON
    }
    else {
      MetaConfigKey.Deprecation.NOT_DEPRECATED
    }
  private val presentation: MetaConfigKey.MetaConfigKeyPresentation = object : MetaConfigKey.MetaConfigKeyPresentation {
    override fun getIcon(): Icon {
      return when (accessType) {
        MetaConfigKey.AccessType.INDEXED -> AllIcons.Nodes.PropertyRead
        MetaConfigKey.AccessType.MAP -> AllIcons.Nodes.PropertyWrite
        MetaConfigKey.AccessType.ENUM_MAP -> AllIcons.Nodes.PropertyWriteStatic
        else -> AllIcons.Nodes.Property
      }
    }
    override fun getLookupElement(): LookupElementBuilder = getLookupElement(name)
    fun getLookupElement(lookupString: String): LookupElementBuilder {
      val builder = MetaConfigKeyLookupElementBuilder.create(this@QsMetaConfigKey, lookupString)

      return builder
    }

    override fun tuneLookupElement(lookupElement: LookupElement): LookupElement {
      return when {
        deprecation != MetaConfigKey.Deprecation.NOT_DEPRECATED -> PrioritizedLookupElement.withPriority(lookupElement, -100.0)
        getDeclarationResolveResult() == MetaConfigKey.DeclarationResolveResult.JSON_UNRESOLVED_SOURCE_TYPE -> PrioritizedLookupElement.withPriority(lookupElement, -50.0)
        getDeclarationResolveResult() == MetaConfigKey.DeclarationResolveResult.ADDITIONAL_JSON -> PrioritizedLookupElement.withPriority(lookupElement, +50.0)
        else -> lookupElement
      }
    }
  }

  private fun getMapKeyClass(): PsiClass? {
    val parameters = (type as PsiClassType).parameters
    if (parameters.isEmpty()) return null
    val parameterType = parameters[0]
    return PsiTypesUtil.getPsiClass(parameterType)
  }

  override fun getManager(): MetaConfigKeyManager {
    return QsMetaConfigKeyManager.getInstance()
  }

  private val declarationPointer = SmartPointerManager.getInstance(declaration.project).createSmartPsiElementPointer(declaration)
  override fun getDeclaration(): PsiElement {
    return declarationPointer.element ?: error(name)
  }

  override fun getDeclarationResolveResult(): MetaConfigKey.DeclarationResolveResult {
    return MetaConfigKey.DeclarationResolveResult.PROPERTY
  }

  override fun getName(): String {
    return name
  }

  override fun getDeprecation(): MetaConfigKey.Deprecation {
    return deprecation
  }

  override fun getDescriptionText(): MetaConfigKey.DescriptionText {
    return MetaConfigKey.DescriptionText.NONE
  }

  override fun getEffectiveValueType(): PsiType? {
    return keyEffectiveValueType
  }

  override fun isAccessType(vararg types: MetaConfigKey.AccessType): Boolean {
    for (type in types) {
      if (type === accessType) return true
    }
    return false
  }

  private val accessType: MetaConfigKey.AccessType
  val mapKeyType: PsiClass?

  init {
    assert(name.isNotEmpty())
    val forType = MetaConfigKey.AccessType.forPsiType(type)
    if (forType === MetaConfigKey.AccessType.MAP) {
      mapKeyType = getMapKeyClass()
      val enumKey = mapKeyType != null && mapKeyType.isEnum
      accessType = if (enumKey) MetaConfigKey.AccessType.ENUM_MAP else forType
    }
    else {
      mapKeyType = null
      accessType = forType
    }
  }

  override fun getItemHint(): MetaConfigKey.ItemHint {
    return MetaConfigKey.ItemHint.NONE
  }

  override fun getKeyItemHint(): MetaConfigKey.ItemHint {
    return MetaConfigKey.ItemHint.NONE
  }

  override fun getPresentation(): MetaConfigKey.MetaConfigKeyPresentation {
    return presentation
  }

  override fun toString(): String {
    return "QsMetaConfigKey{" +
           "name='" + name + '\'' +
           ", defaultValue='" + defaultValue + '\'' +
           ", type=" + type +
           ", accessType=" + accessType +
           ", mapKeyType=" + mapKeyType +
           '}'
  }

  internal fun getSubKeys(module: Module?): List<QsMetaConfigKey> {
    if (module == null || isAccessType(MetaConfigKey.AccessType.NORMAL)) return emptyList()

    // falls back to this key itself when the module declares no keys with this name
    val metaMetaConfigKeys = QsMetaConfigKeyManager.getInstance().findAllApplicationMetaConfigKeys(module, name)
    return (if (metaMetaConfigKeys.isEmpty()) listOf<MetaConfigKey>(this) else metaMetaConfigKeys)
      .mapNotNull { (it as? QsMetaConfigKey)?.subKeys }
      .flatten()
  }

  private val project: Project = declaration.project

  private val keyEffectiveValueType: PsiType? by lazy {
    QsConfigUtils.unwrapOptional(accessType.getEffectiveValueType(type) ?: return@lazy null)
  }

  private val subKeys: List<QsMetaConfigKey> by lazy {
    if (isAccessType(MetaConfigKey.AccessType.NORMAL)) return@lazy emptyList()

    val type = keyEffectiveValueType

    if (type == null || !type.isValid) return@lazy emptyList()

    val result = ArrayList<QsMetaConfigKey>()

    val jamService = JamService.getJamService(project)

    val psiClass = PsiTypesUtil.getPsiClass(type) ?: return@lazy emptyList()

    if (jamService.getJamElement(QsConfigGroup.CLASS_META.jamKey, psiClass) != null) {
      for (groupField in psiClass.allFields) {
        QsMetaConfigKeyManager.getInstance().collectConfigRootKeys(groupField, "", result, jamService)
      }
    }
    else {
      // not a config group: collect SmallRye config mapping keys instead
      if (namingStrategy != null) {
        QsMetaConfigKeyManager.getInstance().collectSmallRyeConfigMappingPropertyKeys(result, "", namingStrategy, psiClass, mutableSetOf())
      }
    }

    return@lazy result
  }
}
