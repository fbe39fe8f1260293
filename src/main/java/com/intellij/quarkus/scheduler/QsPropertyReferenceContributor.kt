/*
 * Adds references to placeholders written inside the cron parameter of the scheduled annotation.
 * The registered UAST provider receives the string's injection host and finds the placeholder
 * ranges in its text. It then builds one QsConfigPlaceholderReference per range, so each
 * placeholder becomes a config placeholder reference.
 */
package com.intellij.quarkus.scheduler

import com.intellij.openapi.util.TextRange
import com.intellij.patterns.uast.injectionHostUExpression
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceContributor
import com.intellij.psi.PsiReferenceRegistrar
import com.intellij.psi.registerUastReferenceProvider
import com.intellij.psi.uastInjectionHostReferenceProvider
import com.intellij.quarkus.QUARKUS_SCHEDULED_ANNOTATION
import com.intellij.quarkus.config.QsConfigPlaceholderReference
import com.intellij.util.SmartList
import com.intellij.util.text.PlaceholderTextRanges

/**
 * Placeholder delimiters. Writing ${'$'} escapes the dollar, so the prefix is the literal dollar
 * followed by an open brace, not the start of a string template.
 */
private val QS_SCHEDULED_PLACEHOLDER_BRACES = "${'$'}{" to "}"

class QsPropertyReferenceContributor : PsiReferenceContributor() {
    override fun registerReferenceProviders(registrar: PsiReferenceRegistrar) {
        registrar.registerUastReferenceProvider(injectionHostUExpression()
                .annotationParam(QUARKUS_SCHEDULED_ANNOTATION, "cron"),
                uastInjectionHostReferenceProvider { _, host ->
                    createPlaceholderPropertiesReferences(host)
                }, 100.0)
    }

    private fun createPlaceholderPropertiesReferences(host: PsiElement): Array<PsiReference> =
            createPlaceholderPropertiesReferences(getPlaceholderTextRanges(host), host)

    private fun getPlaceholderTextRanges(element: PsiElement): Collection<TextRange> {
        val (prefix, suffix) = QS_SCHEDULED_PLACEHOLDER_BRACES
        // The ranges are taken from the element's full text, so their offsets count from the start
        // of the host element, including any quote characters.
        return PlaceholderTextRanges.getPlaceholderRanges(element.text, prefix, suffix)
    }

    private fun createPlaceholderPropertiesReferences(textRanges: Collection<TextRange>, valueElement: PsiElement?): Array<PsiReference> {
        // A null element, or a value with no placeholders, returns the shared empty array.
        if (valueElement == null || textRanges.isEmpty()) return PsiReference.EMPTY_ARRAY

        // References are added in the order the ranges arrive, one per range, with no merging of
        // repeated placeholders.
        return SmartList<PsiReference>().apply {
            for (textRange in textRanges)
                add(createPlaceholderReference(valueElement, textRange))
        }.toTypedArray()
    }

    /**
     * Every reference is built with the same flag and with meta config key variants.
     */
    private fun createPlaceholderReference(element: PsiElement, textRange: TextRange): PsiReference =
            QsConfigPlaceholderReference.Builder(element, textRange, false)
                    .withMetaConfigKeyVariants()
                    .build()
}
