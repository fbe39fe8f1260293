package com.intellij.quarkus.providers

import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiMethod
import com.intellij.quarkus.editor.collect
import com.intellij.quarkus.editor.sourceFile
import com.intellij.quarkus.openTestProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class QsImplicitUsageProviderTest {
  private val file = openTestProject("editor/rest-javax").sourceFile("Implicit.java")

  private fun used(element: com.intellij.psi.PsiElement) = ImplicitUsageProvider.EP_NAME.extensionList.any { it.isImplicitUsage(element) }

  @Test
  fun `framework classes are used, localized ones only for a message bundle`() {
    assertEquals(listOf("GrpcGreeter", "Starter", "Extensions", "GermanMessages"),
                 file.collect<PsiClass>().filter(::used).map { it.name })
  }

  @Test
  fun `annotated methods and non-static implicit producers are used`() {
    assertEquals(listOf("upper", "fun", "step", "producer"), file.collect<PsiMethod>().filter(::used).map { it.name })
  }
}
