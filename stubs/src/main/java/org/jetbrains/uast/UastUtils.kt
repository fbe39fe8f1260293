// Stand-in for IntelliJ's UAST: Java PSI as UElements.
package org.jetbrains.uast

import com.intellij.psi.*

interface UElement { val sourcePsi: PsiElement? }
interface UExpression : UElement { fun evaluate(): Any? }
interface UAnnotation : UElement { fun findAttributeValue(name: String?): UExpression? }
interface UInjectionHost : UExpression { val psiLanguageInjectionHost: PsiLanguageInjectionHost }

interface UMethod : UElement {
  val uastAnchor: UElement
  val javaPsi: PsiMethod
}

private class JavaUMethod(override val javaPsi: PsiMethod) : UMethod {
  override val sourcePsi get() = javaPsi
  override val uastAnchor get() = object : UElement { override val sourcePsi = javaPsi.nameIdentifier }
}

private class JavaUAnnotation(override val sourcePsi: PsiAnnotation) : UAnnotation {
  override fun findAttributeValue(name: String?) = sourcePsi.findDeclaredAttributeValue(name).toUElement(UExpression::class.java)
}

private class JavaUInjectionHost(override val sourcePsi: PsiLiteral) : UInjectionHost {
  override fun evaluate() = sourcePsi.value
  override val psiLanguageInjectionHost get() = sourcePsi as PsiLanguageInjectionHost
}

/**
 * Only methods, annotations and String literals convert. Other elements, including non-String
 * literals, give null here, whereas UAST converts most Java and Kotlin PSI.
 */
fun <T : UElement> PsiElement?.toUElement(cls: Class<out T>): T? = when (this) {
  is PsiMethod -> JavaUMethod(this)
  is PsiAnnotation -> JavaUAnnotation(this)
  is PsiLiteral -> if (value is String) JavaUInjectionHost(this) else null
  else -> null
}?.takeIf(cls::isInstance)?.let(cls::cast)

fun UElement?.getSourcePsiElement(): PsiElement? = this?.sourcePsi

fun UExpression.evaluateString(): String? = evaluate() as? String
