package com.intellij.quarkus.editor

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiJavaFile
import com.intellij.psi.PsiMethod
import com.intellij.quarkus.CustomNavigationGutterIconBuilder
import com.intellij.quarkus.QsMergeableLineMarkerInfo
import com.intellij.quarkus.QuarkusIcons
import com.intellij.quarkus.openTestProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CustomNavigationGutterIconBuilderTest {
  @Test
  fun `markers point at the converted targets`() {
    val psiClass = (openTestProject("editor/rest-javax").sourceFile("GreetingResource.java") as PsiJavaFile).classes[0]
    val builder = CustomNavigationGutterIconBuilder<PsiMethod>(QuarkusIcons.Quarkus, { listOf<PsiElement>(it.nameIdentifier!!) }, null)
    builder.setTargets(psiClass.methods.toList()).setTooltipText("Endpoints")

    for (info in listOf(builder.createLineMarkerInfo(psiClass), builder.createMergeableLineMarkerInfo(psiClass))) {
      assertSame(psiClass, info.element)
      assertEquals("Endpoints", info.lineMarkerTooltip)
      assertEquals(listOf("hello", "add"), info.createGotoRelatedItems().map { it.element.text })
    }
    assertTrue(builder.createMergeableLineMarkerInfo(psiClass) is QsMergeableLineMarkerInfo)
  }
}
