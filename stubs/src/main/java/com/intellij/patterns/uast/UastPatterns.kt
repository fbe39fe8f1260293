// Stand-in for IntelliJ's UAST patterns: string literals in annotation attributes.
package com.intellij.patterns.uast

import com.intellij.patterns.*
import com.intellij.psi.*
import com.intellij.util.ProcessingContext
import org.jetbrains.uast.*

fun injectionHostUExpression() = UExpressionPattern(UInjectionHost::class.java)

class UExpressionPattern<T : UExpression>(aClass: Class<T>) : ObjectPattern<T, UExpressionPattern<T>>(aClass) {
  fun annotationParam(annotationQualifiedName: String, parameterName: String) = with(object : PatternCondition<T>("annotationParam") {
    override fun accepts(expression: T, context: ProcessingContext): Boolean {
      val parent = expression.sourcePsi?.parent.let { if (it is PsiArrayInitializerMemberValue) it.parent else it }
      return parent is PsiNameValuePair && parent.attributeName == parameterName && (parent.parent.parent as? PsiAnnotation)?.hasQualifiedName(annotationQualifiedName) == true
    }
  })
}
