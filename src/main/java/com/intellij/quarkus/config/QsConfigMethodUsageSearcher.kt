/*
 * Extends method usage search so that public instance methods in projects with the Quarkus library
 * also find text matches of the config property names they bind to, limited to the scope returned
 * by QsConfigFileContributor. processQuery filters the method, then sends interface methods down
 * the interface path and class methods down the setter path. Each path builds candidate names and
 * queues a word search for each one on the shared optimizer, with the method as the target. The
 * interface path can also add the last dotted segment of a matching SmallRye meta config key,
 * which it finds by scanning the module's keys.
 */
package com.intellij.quarkus.config

import com.intellij.jam.JamService
import com.intellij.lang.jvm.JvmModifier
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.RelaxedNames
import com.intellij.openapi.application.QueryExecutorBase
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiReference
import com.intellij.psi.search.UsageSearchContext
import com.intellij.psi.search.searches.MethodReferencesSearch
import com.intellij.psi.util.PropertyUtilBase
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.jam.MicroprofileConfigProperty
import com.intellij.quarkus.config.smallrye.SmallRyeConfigUtils
import com.intellij.util.Processor
import java.util.HashSet
import java.util.Locale

class QsConfigMethodUsageSearcher : QueryExecutorBase<PsiReference, MethodReferencesSearch.SearchParameters>(true) {
  override fun processQuery(parameters: MethodReferencesSearch.SearchParameters, consumer: Processor<in PsiReference?>) {
    val project = parameters.project
    if (!QuarkusUtils.hasQuarkusLibrary(project)) return
    val psiMethod = parameters.method
    // Only public, non-static methods go on; any other method returns without queuing a search.
    if (psiMethod.hasModifier(JvmModifier.STATIC) || !psiMethod.hasModifier(JvmModifier.PUBLIC)) return
    val psiClass = psiMethod.containingClass ?: return
    if (!psiClass.isValid) return

    if (psiClass.isInterface) {
      processConfigPropertiesInterfaceKey(parameters, psiMethod)
    }
    else {
      processConfigPropertiesClassKey(parameters, psiMethod)
    }
  }

  private fun processConfigPropertiesInterfaceKey(parameters: MethodReferencesSearch.SearchParameters, psiMethod: PsiMethod) {
    // Interface accessors must take no parameters; methods with arguments are skipped.
    if (psiMethod.parameters.isNotEmpty()) return

    val names = HashSet<String>()

    val jamService = JamService.getJamService(parameters.project)
    val configProperty = jamService.getJamElement<MicroprofileConfigProperty>(psiMethod, MicroprofileConfigProperty.METHOD_META)
    val configName = configProperty?.name
    // With no explicit name, both the derived property name and its lowercase hyphenated form are
    // searched, e.g. getMaxSize gives maxSize and max-size.
    if (configName.isNullOrEmpty()) {
      val name = PropertyUtilBase.getPropertyName(psiMethod) ?: psiMethod.name
      names.add(name)
      names.add(RelaxedNames.camelCaseToHyphen(name).lowercase(Locale.ROOT))
    }
    else {
      names.add(configName)
    }

    // The method's own name is not searched here, so an accessor named maxSize only adds max-size.
    names.remove(psiMethod.name)

    // SmallRye Config
    val project = psiMethod.project
    if (SmallRyeConfigUtils.hasSmallRyeConfig(project)) {
      val module = ModuleUtilCore.findModuleForPsiElement(psiMethod)
      module?.let {
        val metaConfigKey = findMetaConfigKeyInModule(it, psiMethod)
        // Only the final segment of the key is added, e.g. quarkus.http.port yields port.
        metaConfigKey?.let { metaConfigKey -> names.add(metaConfigKey.name.split('.').last()) }
      }
    }

    // The set is empty when the only candidate was the method's own name.
    if (names.isEmpty()) {
      return
    }

    val effectiveSearchScope = parameters.effectiveSearchScope
    val searchScope = QsConfigFileContributor.getReferenceSearchScope(effectiveSearchScope)
    for (name in names) {
      // The true argument makes the search case-sensitive.
      parameters.optimizer.searchWord(name, searchScope, UsageSearchContext.ANY.toShort(), true, psiMethod)
    }
  }

  private fun processConfigPropertiesClassKey(parameters: MethodReferencesSearch.SearchParameters, psiMethod: PsiMethod) {
    // The class path handles simple setters only, so getters on classes queue nothing.
    if (!PropertyUtilBase.isSimplePropertySetter(psiMethod)) return
    val name = PropertyUtilBase.getPropertyName(psiMethod) ?: return
    val effectiveSearchScope = parameters.effectiveSearchScope
    val searchScope = QsConfigFileContributor.getReferenceSearchScope(effectiveSearchScope)
    parameters.optimizer.searchWord(name, searchScope, UsageSearchContext.ANY.toShort(), true, psiMethod)

    // relaxed mapping of a camelCase property name to its lower-case hyphenated form
    val hyphenedName = RelaxedNames.camelCaseToHyphen(name).lowercase(Locale.ROOT)
    // This skips a duplicate search when the name has no uppercase letters, e.g. port.
    if (hyphenedName != name) {
      parameters.optimizer.searchWord(hyphenedName, searchScope, UsageSearchContext.ANY.toShort(), true, psiMethod)
    }
  }

  private fun findMetaConfigKeyInModule(module: Module, psiMethod: PsiMethod): MetaConfigKey? {
    val metaKeyManager = QsMetaConfigKeyManager.getInstance()

    val allMetaConfigKeys = metaKeyManager.getAllMetaConfigKeys(module)
    for (key in allMetaConfigKeys) {
      // The first property-resolved key whose navigation element matches the method is returned,
      // and null if none matches.
      if (key.declarationResolveResult != MetaConfigKey.DeclarationResolveResult.PROPERTY) continue
      val prop = key.declaration.navigationElement as? PsiMethod ?: continue
      if (!psiMethod.manager.areElementsEquivalent(prop, psiMethod)) continue
      return key
    }

    return null
  }
}
