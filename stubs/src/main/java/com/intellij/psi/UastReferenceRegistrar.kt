// Stand-in for IntelliJ's UAST reference registration: providers on UElement patterns.
package com.intellij.psi

import com.intellij.patterns.ElementPattern
import com.intellij.patterns.PlatformPatterns
import com.intellij.util.ProcessingContext
import org.jetbrains.uast.*

class UastReferenceProvider(val provider: (UExpression, PsiLanguageInjectionHost) -> Array<PsiReference>)

fun uastInjectionHostReferenceProvider(provider: (UExpression, PsiLanguageInjectionHost) -> Array<PsiReference>) = UastReferenceProvider(provider)

fun PsiReferenceRegistrar.registerUastReferenceProvider(pattern: ElementPattern<out UElement>, provider: UastReferenceProvider, priority: Double) =
  registerReferenceProvider(PlatformPatterns.psiElement(PsiLanguageInjectionHost::class.java), object : PsiReferenceProvider() {
    override fun getReferencesByElement(element: PsiElement, context: ProcessingContext) = element.toUElement(UInjectionHost::class.java)
      ?.takeIf { pattern.accepts(it, context) }?.let { provider.provider(it, it.psiLanguageInjectionHost) } ?: PsiReference.EMPTY_ARRAY
  }, priority)
