// Stand-in for IntelliJ's nullize: null for empty (or blank) text.
package com.intellij.util.text

fun String?.nullize(nullizeSpaces: Boolean): String? = if (isNullOrEmpty() || nullizeSpaces && isBlank()) null else this
