// Stand-in for IntelliJ Platform's UAST reference registration: providers on UElement patterns, run on the PSI they view.
package com.intellij.psi

import com.intellij.patterns.ElementPattern
import com.intellij.patterns.PatternCondition
import com.intellij.patterns.PlatformPatterns
import com.intellij.util.ProcessingContext
import org.jetbrains.uast.UElement
import org.jetbrains.uast.UExpression
import org.jetbrains.uast.UInjectionHost
import org.jetbrains.uast.toUElement

abstract class UastReferenceProvider(val supportedUElementTypes: List<Class<out UElement>>) {
  abstract fun getReferencesByElement(element: UElement, context: ProcessingContext): Array<PsiReference>
}

fun uastInjectionHostReferenceProvider(provider: (UExpression, PsiLanguageInjectionHost) -> Array<PsiReference>): UastReferenceProvider =
  object : UastReferenceProvider(listOf(UInjectionHost::class.java)) {
    override fun getReferencesByElement(element: UElement, context: ProcessingContext): Array<PsiReference> =
      (element as? UInjectionHost)?.let { provider(it, it.psiLanguageInjectionHost) } ?: PsiReference.EMPTY_ARRAY
  }

fun PsiReferenceRegistrar.registerUastReferenceProvider(pattern: ElementPattern<out UElement>, provider: UastReferenceProvider,
                                                        priority: Double = PsiReferenceRegistrar.DEFAULT_PRIORITY) {
  fun convert(element: PsiElement): UElement? =
    provider.supportedUElementTypes.firstNotNullOfOrNull { element.toUElement(it) }
  val psiPattern = PlatformPatterns.psiElement().with(object : PatternCondition<PsiElement>("uast") {
    override fun accepts(element: PsiElement, context: ProcessingContext) = convert(element)?.let { pattern.accepts(it, context) } == true
  })
  registerReferenceProvider(psiPattern, object : PsiReferenceProvider() {
    override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> =
      convert(element)?.let { provider.getReferencesByElement(it, context) } ?: PsiReference.EMPTY_ARRAY
  }, priority)
}
