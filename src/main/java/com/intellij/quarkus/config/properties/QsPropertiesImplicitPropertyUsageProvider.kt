/*
 * Treats a property as used when it sits in a Quarkus config file of a project with the Quarkus
 * library and its key resolves to known config metadata, so unused-property checks skip it. Every
 * other property, including one without a key element, is reported as not implicitly used.
 */
package com.intellij.quarkus.config.properties

import com.intellij.lang.properties.codeInspection.unused.ImplicitPropertyUsageProvider
import com.intellij.lang.properties.psi.Property
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.QsConfigUtils

class QsPropertiesImplicitPropertyUsageProvider : ImplicitPropertyUsageProvider {
  override fun isUsed(property: Property): Boolean {
    if (property is PropertyImpl && QuarkusUtils.hasQuarkusLibrary(property.project) && QsConfigUtils.isConfigFile(property.containingFile)) {
      val propertyKey = QsPropertiesUtils.getPropertyKey(property) ?: return false
      return MetaConfigKeyReference.getResolvedMetaConfigKey(propertyKey) != null
    }

    return false
  }
}
