// Stand-in for IntelliJ Platform's UAST utilities: Java PSI to UElements, source PSI, string values.
package org.jetbrains.uast

import com.intellij.psi.PsiElement
import org.jetbrains.uast.java.JavaUast

fun PsiElement?.toUElement(): UElement? = this?.let { JavaUast.convert(it, UElement::class.java) }

fun <T : UElement> PsiElement?.toUElement(cls: Class<out T>): T? = this?.let { JavaUast.convert(it, cls) }

fun UElement?.getSourcePsiElement(): PsiElement? = this?.sourcePsi

fun UExpression.evaluateString(): String? = evaluate() as? String
