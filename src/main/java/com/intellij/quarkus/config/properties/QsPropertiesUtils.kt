/*
 * Helpers for config support in properties files. They unwrap a property's key and value PSI and
 * build completion variants from meta config keys. They also find which meta config key a key
 * element resolves to. Completion variants leave out keys that are already present and give each
 * remaining key a tail that depends on its access type.
 */
package com.intellij.quarkus.config.properties

import com.intellij.codeInsight.CharTailType
import com.intellij.codeInsight.TailType
import com.intellij.codeInsight.lookup.TailTypeDecorator
import com.intellij.lang.properties.psi.codeStyle.PropertiesCodeStyleSettings
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.lang.properties.psi.impl.PropertyKeyImpl
import com.intellij.lang.properties.psi.impl.PropertyValueImpl
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyManager
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.psi.PsiElement
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.util.ArrayUtil
import com.intellij.util.containers.toArray

internal object QsPropertiesUtils {
  fun getPropertyKey(property : PropertyImpl): PropertyKeyImpl? = property.keyNode?.psi as? PropertyKeyImpl

  fun getPropertyValue(property : PropertyImpl): PropertyValueImpl? = property.valueNode?.psi as? PropertyValueImpl

  /**
   * Turns every meta config key known for the element into a completion item, except names listed
   * in existingKeys. Each item gets its tail, then passes through the key's presentation for final
   * tuning. If no keys remain, the result is an empty array.
   */
  fun getMetaConfigKeyVariants(element: PsiElement, configKeyManager: MetaConfigKeyManager, existingKeys: Set<String>): Array<out Any?> {
    val delimiter = PropertiesCodeStyleSettings.getInstance(element.project).delimiter
    // The delimiter is read once from the project's code style settings. This one tail instance is
    // shared by every non-map key.
    val defaultPropertiesTailType: CharTailType = QsPropertiesDelimiterTailType(delimiter, delimiter)

    return configKeyManager.getAllMetaConfigKeys(element)
      .filter { configKey -> !existingKeys.contains(configKey.name) }
      .map { configKey ->
        val builder = configKey.presentation.lookupElement
        // MAP_GROUP keys get the map dot tail instead of the delimiter tail.
        val tailType: TailType = if (configKey.isAccessType(*MetaConfigKey.AccessType.MAP_GROUP)) {
          QsConfigUtils.getMapDotTail()
        } else {
          // other keys are followed by the configured key-value delimiter
          defaultPropertiesTailType
        }
        configKey.presentation.tuneLookupElement(TailTypeDecorator.withTail(builder, tailType))
      }.toArray(ArrayUtil.EMPTY_OBJECT_ARRAY)
  }

  /**
   * Walks the element's references from last to first and returns the resolvedKey of the first
   * MetaConfigKeyReference it meets. For example, with references [other, M1, M2], the result is
   * M2.resolvedKey. It returns null when there is no such reference.
   */
  fun getLastResolvedMetaConfigKey(keyElement: PsiElement): MetaConfigKey? {
    val references = keyElement.references
    for (i in references.indices.reversed()) {
      val reference = references[i]
      if (reference is MetaConfigKeyReference) {
        return reference.resolvedKey
      }
    }
    return null
  }

}
