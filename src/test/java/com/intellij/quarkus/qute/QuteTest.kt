package com.intellij.quarkus.qute

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiMember
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.quarkus.openTestProject
import com.intellij.quarkus.qute.lang.getDeclaredParameters
import com.intellij.quarkus.qute.lang.psi.*
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class QuteTest {
  init {
    licenseForTests()
  }

  private val shop = openTestProject("qute/shop")

  private fun file(path: String, project: com.intellij.openapi.project.Project = shop): PsiFile =
    PsiManager.getInstance(project).findFile(project.baseDir.findFileByRelativePath("src/main/resources/$path"))!!

  /** The targets of the reference at the n-th occurrence of the text in a template. */
  private fun targets(path: String, text: String, n: Int = 0): List<PsiElement> {
    val file = file(path)
    val offset = generateSequence(file.text.indexOf(text)) { file.text.indexOf(text, it + 1) }.elementAt(n)
    return when (val ref = file.findElementAt(offset)!!.references.single()) {
      is PsiPolyVariantReference -> ref.multiResolve(false).mapNotNull { it.element }
      else -> listOfNotNull(ref.resolve())
    }
  }

  private fun member(target: PsiElement) = (target as PsiMember).let { "${it.containingClass?.qualifiedName}.${it.name}" }

  @Test
  fun detection() {
    val plain = openTestProject("qute/plain")
    assertTrue(file("templates/item.html") is QutePsiFile)
    assertTrue(file("templates/notes.txt") is QutePsiFile)
    assertFalse(file("other/notes.txt") is QutePsiFile)
    assertFalse(file("templates/notes.txt", plain) is QutePsiFile)
    assertTrue(file("templates/page.qute.html", plain) is QutePsiFile)
  }

  @Test
  fun declaredParameters() {
    assertEquals(listOf("item"), getDeclaredParameters(file("templates/item.html") as QutePsiFile).map { it.text }.toList())
    assertEquals(listOf("s", "i", "items"), getDeclaredParameters(file("templates/types.html") as QutePsiFile).map { it.text }.toList())
  }

  @Test
  fun resolve() {
    val declaration = targets("templates/item.html", "item", 1).single()
    assertTrue(declaration is PsiQuteIdentifierExpr && declaration.parent is PsiQuteParamDeclaration && declaration.text == "item")
    assertEquals("org.acme.Item.name", member(targets("templates/item.html", "name").single()))
    assertEquals("org.acme.Item.price", member(targets("templates/item.html", "price").single()))
    val length = targets("templates/types.html", "length").single()
    assertTrue(length is PsiMethod && member(length) == "java.lang.String.length")
  }

  @Test
  fun visitor() {
    var typesafe = 0
    var references = 0
    file("templates/types.html").accept(object : PsiQuteVisitorGenerated() {
      override fun visitElement(element: PsiElement) = element.acceptChildren(this)
      override fun visitTypesafeExpr(o: PsiQuteTypesafeExpr) = super.visitTypesafeExpr(o).also { typesafe++ }
      override fun visitReferenceExpr(o: PsiQuteReferenceExpr) = super.visitReferenceExpr(o).also { references++ }
    })
    assertEquals(3 to 3, typesafe to references)
  }

  @Test
  fun rules() {
    // static and non-public members are not Qute's; an unqualified type is java.lang's; a generic declaration is its raw type
    assertEquals(listOf<PsiElement>(), targets("templates/item.html", "secret") + targets("templates/item.html", "count"))
    assertEquals(listOf<PsiElement>(), targets("templates/types.html", "name"))
    assertEquals("java.util.List.size", member(targets("templates/types.html", "size").single()))
  }
}
