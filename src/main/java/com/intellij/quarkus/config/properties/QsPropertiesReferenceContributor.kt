/*
 * Registers reference providers on the keys and values of properties files that QsConfigUtils
 * accepts as config files. Every key gets one provider. Keys that also pass
 * QsMapOrIndexedKeyCondition get a second, key-path provider. Values get their own provider at
 * higher priority. All three registrations share the APPLICATION_PROPERTIES condition, so other
 * properties files get none of these references.
 */
package com.intellij.quarkus.config.properties

import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.impl.PropertyKeyImpl
import com.intellij.lang.properties.psi.impl.PropertyValueImpl
import com.intellij.patterns.PatternCondition
import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceContributor
import com.intellij.psi.PsiReferenceRegistrar
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.util.ProcessingContext

class QsPropertiesReferenceContributor : PsiReferenceContributor() {
  override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
    registerKeyProviders(registrar)
    // HIGHER_PRIORITY ranks the value provider above providers registered at default priority for
    // the same value element.
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(PropertyValueImpl::class.java)
                                          .with(APPLICATION_PROPERTIES), QsPropertiesValueReferenceProvider(),
                                        PsiReferenceRegistrar.HIGHER_PRIORITY)
  }

  private fun registerKeyProviders(registrar: PsiReferenceRegistrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(PropertyKeyImpl::class.java)
                                          .with(APPLICATION_PROPERTIES), QsPropertiesKeyReferenceProvider())
    // Only keys accepted by QsMapOrIndexedKeyCondition get this provider, so those keys carry
    // references from both key providers.
    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(PropertyKeyImpl::class.java)
        .with(APPLICATION_PROPERTIES)
        .with(QsMapOrIndexedKeyCondition("isMapOrIndexedKey")),
      QsConfigKeyPathReferenceProvider())
  }

  companion object {
    private val APPLICATION_PROPERTIES = object : PatternCondition<PsiElement>("isApplicationPropertiesAndQuarkus") {
      override fun accepts(element: PsiElement, context: ProcessingContext): Boolean {
        // originalFile is checked so that a copy of the file, such as one made for completion, is
        // judged by the file it came from.
        val file = element.containingFile.originalFile
        return file is PropertiesFile && QsConfigUtils.isConfigFile(file)
      }
    }
  }
}
