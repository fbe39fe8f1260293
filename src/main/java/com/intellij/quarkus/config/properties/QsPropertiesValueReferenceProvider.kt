/*
 * For each '${...}' placeholder in a property value, adds two references over the placeholder's
 * name. One is a placeholder reference with system property and config key variants; the other is
 * a properties key reference that resolves the same name.
 */
package com.intellij.quarkus.config.properties

import com.intellij.openapi.util.TextRange
import com.intellij.psi.*
import com.intellij.quarkus.config.QsConfigPlaceholderReference
import com.intellij.util.ProcessingContext
import com.intellij.util.text.PlaceholderTextRanges

class QsPropertiesValueReferenceProvider : PsiReferenceProvider() {
  override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> =
    PlaceholderTextRanges.getPlaceholderRanges(element.text, "\${", "}").flatMap {
      // The range runs from the placeholder's start up to any ':' default, so 'a.b:x' gives a
      // range of length 3.
      val range = TextRange.from(it.startOffset, it.substring(element.text).substringBefore(':').length)
      listOf(QsConfigPlaceholderReference.Builder(element, range, false).withSystemProperties().withMetaConfigKeyVariants().build(),
             QsPropertiesKeyReference(element, range))
    }.toTypedArray()
}
