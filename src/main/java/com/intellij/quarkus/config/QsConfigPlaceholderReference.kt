/*
 * Resolves and completes configuration placeholder keys for Quarkus config. A Builder gathers the
 * element, range, softness and two opt-in flags, and build() passes it to the private constructor,
 * which copies the flags into fields. multiResolve checks system properties first when enabled,
 * then config files reached through processKeys, and finally the properties key index. getVariants
 * gathers key variants from the same config files, then adds system properties and meta config
 * keys when their flags are set.
 */
package com.intellij.quarkus.config

import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.highlighting.HighlightedReference
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.lang.properties.IProperty
import com.intellij.lang.properties.psi.PropertiesElementFactory
import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.PropertyKeyIndex
import com.intellij.microservices.jvm.config.ConfigPlaceholderReference
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementResolveResult
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiReferenceBase
import com.intellij.psi.ResolveResult
import com.intellij.quarkus.QuarkusIcons
import com.intellij.util.ArrayUtil
import com.intellij.util.PairProcessor
import com.intellij.util.SmartList

class QsConfigPlaceholderReference private constructor(builder: Builder) :
  PsiReferenceBase.Poly<PsiElement>(builder.element, builder.range, builder.soft), HighlightedReference, ConfigPlaceholderReference {

  /**
   * Both flags start false and can only be switched on through the fluent methods below, which
   * return this same instance so calls chain before build().
   */
  data class Builder(val element: PsiElement?,
                     val range: TextRange?,
                     val soft: Boolean) {
    var withSystemProperties: Boolean = false
      private set
    var withMetaConfigKeyVariants: Boolean = false
      private set

    fun withSystemProperties(): Builder {
      withSystemProperties = true
      return this
    }

    fun withMetaConfigKeyVariants(): Builder {
      withMetaConfigKeyVariants = true
      return this
    }

    fun build(): QsConfigPlaceholderReference {
      return QsConfigPlaceholderReference(this)
    }
  }

  private val withSystemProperties: Boolean = builder.withSystemProperties
  private val withMetaConfigKeyVariants: Boolean = builder.withMetaConfigKeyVariants

  /**
   * The first source that yields anything wins: a system property match gives one result, and
   * contributor matches from every config file are returned together. The index fallback runs only
   * when those found nothing and a module is known.
   */
  override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> {
    val key = value
    if (withSystemProperties) {
      val systemProp = systemProperties.findPropertyByKey(key)
      if (systemProp != null) {
        return PsiElementResolveResult.createResults(systemProp.psiElement)
      }
    }
    val module = ModuleUtilCore.findModuleForPsiElement(element)
    val result: MutableList<PsiElement> = SmartList()
    processKeys(module) { contributor: QsConfigFileContributor, psiFile: PsiFile ->
      result.addAll(contributor.findKeys(psiFile, key))
      // Returning true keeps the walk going, so matches from all config files are collected rather
      // than only the first file's.
      true
    }
    if (result.isNotEmpty()) {
      return PsiElementResolveResult.createResults(result)
    }
    if (module != null) {
      val contextScope = module.moduleContentScope
      // fall back to any properties file key visible from the element or the module content
      val properties = PropertyKeyIndex.getInstance().get(key, element.project, element.resolveScope.uniteWith(contextScope))
      return if (properties.isEmpty()) ResolveResult.EMPTY_ARRAY else PsiElementResolveResult.createResults(properties)
    }
    return ResolveResult.EMPTY_ARRAY
  }

  /**
   * Fetched from the project on each access rather than cached in this reference.
   */
  private val systemProperties: PropertiesFile
    get() = PropertiesElementFactory.getSystemProperties(
      myElement.project)

  override fun getVariants(): Array<Any> {
    val properties: MutableList<Any> = ArrayList()
    val module = ModuleUtilCore.findModuleForPsiElement(element)
    val existingKeys: MutableSet<String?> = HashSet()
    processKeys(module) { contributor: QsConfigFileContributor, psiFile: PsiFile ->
      val keyVariants = contributor.getKeyVariants(psiFile)
      properties.addAll(keyVariants)
      for (lookupElement in keyVariants) {
        existingKeys.add(lookupElement.lookupString)
      }
      true
    }
    if (withSystemProperties) {
      for (property in systemProperties.properties) {
        properties.add(
          LookupElementBuilder.create<IProperty>(property, property.key ?: continue)
            .withIcon(QuarkusIcons.Quarkus))
      }
    }
    // existingKeys holds only contributor lookup strings, so a meta key is dropped when a
    // contributor already offered that name. It is still added if only a system property shares
    // the name. Priority -100.0 ranks these below the other variants.
    if (withMetaConfigKeyVariants) {
      val metaConfigKeys: Collection<MetaConfigKey> = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module)
      for (key in metaConfigKeys) {
        if (!existingKeys.contains(key.name)) {
          val lookupElement = key.presentation.lookupElement
          properties.add(PrioritizedLookupElement.withPriority(lookupElement, -100.0))
        }
      }
    }
    return ArrayUtil.toObjectArray(properties)
  }

  /**
   * With a null module nothing is visited, so both callers get no contributor results. The test
   * flag is true only when the original file has a virtual file inside the module's test source
   * content. A file without a virtual file counts as non-test.
   */
  private fun processKeys(module: Module?, processor: PairProcessor<QsConfigFileContributor, PsiFile>) {
    module?.let {
      QsConfigUtils.processConfigFiles(
        module,
        element.containingFile.originalFile.virtualFile?.let {
          ModuleRootManager.getInstance(
            module).fileIndex.isInTestSourceContent(it)
        } == true, processor)
    }
  }

}
