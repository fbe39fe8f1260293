package com.intellij.quarkus.config.properties

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceProvider
import com.intellij.quarkus.config.QsConfigPlaceholderReference
import com.intellij.util.ProcessingContext
import com.intellij.util.text.PlaceholderTextRanges

/** `${key}` / `${key:default}` placeholders in a value: to the key in the config files (or a system property), and to the key's declaration. */
class QsPropertiesValueReferenceProvider : PsiReferenceProvider() {
  override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
    val text = element.text
    return PlaceholderTextRanges.getPlaceholderRanges(text, "\${", "}").flatMap { placeholder ->
      val range = TextRange.from(placeholder.startOffset, placeholder.substring(text).substringBefore(':').length)
      listOf(QsConfigPlaceholderReference.Builder(element, range, false).withSystemProperties().withMetaConfigKeyVariants().build(),
             QsPropertiesKeyReference(element, range))
    }.toTypedArray()
  }
}
