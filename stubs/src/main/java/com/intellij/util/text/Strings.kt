// Stand-in for IntelliJ Platform's String.nullize: null for an empty (or, asked, blank) string.
package com.intellij.util.text

fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || nullizeSpaces && isBlank()) null else this
