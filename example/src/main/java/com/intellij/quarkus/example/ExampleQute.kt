package com.intellij.quarkus.example

import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.qute.lang.getDeclaredParameters
import com.intellij.quarkus.qute.lang.psi.PsiQuteTypesafeExpr
import com.intellij.quarkus.qute.lang.psi.QutePsiFile

/** qute <dir> <file>: is the file a Qute template, and the parameters it declares. */
fun qute(args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  if (file !is QutePsiFile) return println("${args[1]}: not a Qute template")
  println("${args[1]}: Qute template")
  for (parameter in getDeclaredParameters(file)) {
    println("  parameter ${parameter.text}: ${PsiTreeUtil.getParentOfType(parameter, PsiQuteTypesafeExpr::class.java)?.typeDeclaration?.text}")
  }
}
