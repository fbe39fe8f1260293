/*
 * Checks editor jobs on test projects: the missing @Produces/@Consumes inspection and its quick
 * fix, the implicit usages reported by ImplicitUsageProvider extensions, and gutter markers from
 * CustomNavigationGutterIconBuilder. Each file call opens a fresh copy of the named project, so a
 * fix applied in one test never reaches another.
 */
package com.intellij.quarkus.editor

import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.codeInspection.InspectionEngine
import com.intellij.psi.*
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.CustomNavigationGutterIconBuilder
import com.intellij.quarkus.QuarkusIcons
import com.intellij.quarkus.example.psiFile
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EditorJobsTest {
  init { licenseForTests() }

  private fun file(name: String, project: String = "rest-javax") = psiFile(openTestProject("editor/$project"), "src/main/java/org/acme/$name.java")

  private fun inspectAndFix(file: PsiFile): List<String> {
    val problems = InspectionEngine.inspect(file)
    // Only the first fix of the first problem is applied, so the file text afterwards shows that
    // one inserted annotation.
    problems[0].fixes[0].applyFix(file.project, problems[0])
    // The result lists every problem, then the names of the first problem's fixes, then the single
    // trimmed line holding "(value", which is the inserted annotation.
    return problems.map { "${it.psiElement.text}: ${it.descriptionTemplate}" } + problems[0].fixes.map { it.name } + file.text.lines().single { "(value" in it }.trim()
  }

  @Test
  fun `reports resource methods whose class declares no mime type either, and fixes them in the module's JAX-RS flavour`() {
    // A method fix offers to annotate either the method or its class, and in the javax project the
    // inserted annotation is the javax one.
    assertEquals(listOf(
      "hello: Missing @Produces annotation", "add: Missing @Consumes annotation", "add: Missing @Produces annotation", "add: Missing @Consumes annotation",
      "Annotate method 'hello' as '@Produces'", "Annotate class 'GreetingResource' as '@Produces'", "@javax.ws.rs.Produces(value = \"/\")"),
      inspectAndFix(file("GreetingResource")))
    // resource classes are found by the javax Path
    assertEquals(listOf(
      "hello: Missing @Produces annotation", "Annotate method 'hello' as '@Produces'", "Annotate class 'MixedResource' as '@Produces'",
      "@jakarta.ws.rs.Produces(value = \"/\")"), inspectAndFix(file("MixedResource", "rest-jakarta")))
  }

  /**
   * Keeps every member of Implicit that at least one ImplicitUsageProvider extension reports as
   * used, by name and in source order.
   */
  @Test
  fun `framework declarations, localized message bundles and implicit non-static producers are used`() = assertEquals(
    listOf("Starter", "fun", "producer", "GermanMessages"),
    PsiTreeUtil.findChildrenOfType(file("Implicit"), PsiMember::class.java).filter { e -> ImplicitUsageProvider.EP_NAME.extensionList.any { it.isImplicitUsage(e) } }
      .map { it.name })

  @Test
  fun `markers point at the converted targets`() {
    val psiClass = (file("GreetingResource") as PsiJavaFile).classes[0]
    // The converter maps each method to its name identifier, so the goto items show the method
    // names.
    val builder = CustomNavigationGutterIconBuilder<PsiMethod>(QuarkusIcons.Quarkus, { listOf<PsiElement>(it.nameIdentifier!!) }, null)
    builder.setTargets(psiClass.methods.toList()).setTooltipText("Endpoints")
    // The plain marker and the mergeable marker must both carry the class, the tooltip and the two
    // converted targets.
    for (info in listOf(builder.createLineMarkerInfo(psiClass), builder.createMergeableLineMarkerInfo(psiClass))) {
      assertEquals(listOf(psiClass, "Endpoints", listOf("hello", "add")), listOf(info.element, info.lineMarkerTooltip, info.createGotoRelatedItems().map { it.element.text }))
    }
  }
}
