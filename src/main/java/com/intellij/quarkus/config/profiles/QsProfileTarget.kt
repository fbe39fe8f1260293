package com.intellij.quarkus.config.profiles

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/** Where a config file names a profile: the `%dev` part of a key. */
class QsProfileTarget(val element: PsiElement, val range: TextRange) {
  val name: String
    get() = range.substring(element.text).removePrefix("%")
}
