/*
 * Attaches one reference to each key value in a Quarkus YAML config file, or none when neither
 * kind applies.
 */
package com.intellij.quarkus.config.yaml

import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.*
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.util.ProcessingContext
import org.jetbrains.yaml.psi.YAMLKeyValue

/** `"%dev":` keys get a profile reference, other keys a reference to the config key they name. */
class QsYamlReferenceContributor : PsiReferenceContributor() {
  override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(YAMLKeyValue::class.java).with(QsYamlUtils.CONFIG_FILE), object : PsiReferenceProvider() {
      // The cast holds because the pattern matches only YAMLKeyValue; a key that gets a profile
      // reference gets no config key reference.
      override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> =
        listOfNotNull(QsConfigUtils.createProfileReference(element as YAMLKeyValue) ?: QsYamlKeyMetaConfigKeyReference.create(element)).toTypedArray()
    })
  }
}
