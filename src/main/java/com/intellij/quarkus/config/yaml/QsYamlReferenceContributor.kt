package com.intellij.quarkus.config.yaml

import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceContributor
import com.intellij.psi.PsiReferenceProvider
import com.intellij.psi.PsiReferenceRegistrar
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.util.ProcessingContext
import org.jetbrains.yaml.psi.YAMLKeyValue

/** `"%dev":` keys get a profile reference, other keys a reference to the config key they name. */
class QsYamlReferenceContributor : PsiReferenceContributor() {
  override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(YAMLKeyValue::class.java).with(QsYamlUtils.CONFIG_FILE),
      object : PsiReferenceProvider() {
        override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
          val keyValue = element as YAMLKeyValue
          return listOfNotNull(QsConfigUtils.createProfileReference(keyValue) ?: QsYamlKeyMetaConfigKeyReference.create(keyValue)).toTypedArray()
        }
      })
  }
}
