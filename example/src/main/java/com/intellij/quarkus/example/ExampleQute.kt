/*
 * Reports whether a file parses as a Qute template and, if so, prints each parameter it declares.
 */
package com.intellij.quarkus.example

import com.intellij.quarkus.qute.lang.getDeclaredParameters
import com.intellij.quarkus.qute.lang.psi.QutePsiFile

fun qute(args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  if (file !is QutePsiFile) return println("${args[1]}: not a Qute template")
  println("${args[1]}: Qute template")
  for (parameter in getDeclaredParameters(file)) println("  parameter ${parameter.text}")
}
