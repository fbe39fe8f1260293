// Stand-in for IntelliJ Platform's UAST patterns: the pattern of string literal expressions.
package com.intellij.patterns.uast

import org.jetbrains.uast.UInjectionHost

fun injectionHostUExpression(): UExpressionPattern.Capture<UInjectionHost> = UExpressionPattern.Capture(UInjectionHost::class.java)
