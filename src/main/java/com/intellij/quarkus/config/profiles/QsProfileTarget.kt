/*
 * Pairs a PSI element with the profile name that a range of its text covers, minus a leading '%':
 * a range over '%dev' gives 'dev'.
 */
package com.intellij.quarkus.config.profiles

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

class QsProfileTarget(val element: PsiElement, range: TextRange) {
  val name = range.substring(element.text).removePrefix("%")
}
