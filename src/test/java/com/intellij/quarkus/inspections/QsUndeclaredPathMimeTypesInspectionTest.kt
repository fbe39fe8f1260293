package com.intellij.quarkus.inspections

import com.intellij.codeInspection.InspectionEngine
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.psi.PsiFile
import com.intellij.quarkus.editor.sourceFile
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class QsUndeclaredPathMimeTypesInspectionTest {
  @BeforeEach
  fun setUp() = licenseForTests()

  private fun problems(file: PsiFile) = InspectionEngine.inspect(file).map { "${it.psiElement.text}: ${it.descriptionTemplate}" }

  /** Applies the first fix (on the method) of the first problem. */
  private fun fixFirst(file: PsiFile) {
    val problem = InspectionEngine.inspect(file).first()
    WriteCommandAction.runWriteCommandAction(file.project) { problem.fixes[0].applyFix(file.project, problem) }
  }

  @Test
  fun `reports resource methods without mime types and fixes them`() {
    val file = openTestProject("editor/rest-javax").sourceFile("GreetingResource.java")
    assertEquals(listOf("hello: Missing @Produces annotation", "add: Missing @Consumes annotation", "add: Missing @Produces annotation"),
                 problems(file))
    assertEquals(listOf("Annotate method 'hello' as '@Produces'", "Annotate class 'GreetingResource' as '@Produces'"),
                 InspectionEngine.inspect(file)[0].fixes.map { it.name })

    fixFirst(file)
    assertTrue(file.text.contains("@javax.ws.rs.Produces(value = \"/\")"), file.text)
    assertEquals(listOf("add: Missing @Consumes annotation", "add: Missing @Produces annotation"), problems(file))
  }

  @Test
  fun `class level annotation counts, classes without Path are not resources`() {
    val project = openTestProject("editor/rest-javax")
    assertEquals(listOf("add: Missing @Consumes annotation"), problems(project.sourceFile("ProducingResource.java")))
    assertEquals(emptyList<String>(), problems(project.sourceFile("NoPath.java")))
  }

  @Test
  fun `the module's JAX-RS flavour names the annotation, the resource class is found by javax Path`() {
    val project = openTestProject("editor/rest-jakarta")
    assertEquals(emptyList<String>(), problems(project.sourceFile("GreetingResource.java")))
    val mixed = project.sourceFile("MixedResource.java")
    assertEquals(listOf("hello: Missing @Produces annotation"), problems(mixed))
    fixFirst(mixed)
    assertTrue(mixed.text.contains("@jakarta.ws.rs.Produces(value = \"/\")"), mixed.text)
  }
}
