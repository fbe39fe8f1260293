/*
 * Checks Qute support on the qute/shop project: which files count as Qute templates, declared
 * parameters, resolution to parameter declarations or Java members, and the generated PSI visitor.
 * resolve takes the single reference at the first occurrence of a text. member renders the
 * resolved member as its qualified class name and member name.
 */
package com.intellij.quarkus.qute

import com.intellij.openapi.project.Project
import com.intellij.psi.*
import com.intellij.quarkus.example.psiFile
import com.intellij.quarkus.openTestProject
import com.intellij.quarkus.qute.lang.getDeclaredParameters
import com.intellij.quarkus.qute.lang.psi.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class QuteTest {
  private val shop = openTestProject("qute/shop")

  private fun file(path: String, project: Project = shop) = psiFile(project, "src/main/resources/$path")

  private fun resolve(path: String, text: String) =
    file("templates/$path").let { it.findElementAt(it.text.indexOf(text))!!.references.single().resolve() }

  private fun member(path: String, text: String) = (resolve(path, text) as PsiMember).let { "${it.containingClass?.qualifiedName}.${it.name}" }

  @Test
  fun detection() {
    val plain = openTestProject("qute/plain")
    // Expected are templates/item.html and templates/page.qute.html as Qute files, while
    // other/item.html and templates/notes.txt are not.
    assertEquals(listOf(true, false, false, true), listOf(file("templates/item.html"), file("other/item.html"),
                 file("templates/notes.txt", plain), file("templates/page.qute.html", plain)).map { it is QutePsiFile })
  }

  @Test
  fun declaredParameters() {
    assertEquals(listOf("s", "i", "items"), getDeclaredParameters(file("templates/types.html") as QutePsiFile).map { it.text }.toList())
  }

  @Test
  fun resolve() {
    // A parameter used in an expression resolves into its own parameter declaration.
    assertTrue(resolve("item.html", "item.name")!!.parent is PsiQuteParamDeclaration)
    assertEquals(listOf("org.acme.Item.name", "org.acme.Item.price", "java.lang.String.length"),
                 listOf(member("item.html", "name"), member("item.html", "price"), member("types.html", "length")))
  }

  @Test
  fun visitor() {
    var (typesafe, references) = 0 to 0
    file("templates/types.html").accept(object : PsiQuteVisitorGenerated() {
      // visitElement recurses into the children, so the counters also see nested expressions.
      override fun visitElement(element: PsiElement) = element.acceptChildren(this)
      override fun visitTypesafeExpr(o: PsiQuteTypesafeExpr) = super.visitTypesafeExpr(o).also { typesafe++ }
      override fun visitReferenceExpr(o: PsiQuteReferenceExpr) = super.visitReferenceExpr(o).also { references++ }
    })
    // types.html holds three typesafe expressions and three reference expressions.
    assertEquals(3 to 3, typesafe to references)
  }

  @Test
  fun rules() {
    // not resolved: static, non-public members; a simple type name is java.lang's; a generic type is its raw type
    assertNull(resolve("item.html", "secret") ?: resolve("item.html", "count") ?: resolve("types.html", "name"))
    // A generic List type resolves size on java.util.List itself.
    assertEquals("java.util.List.size", member("types.html", "size"))
  }
}
