package com.intellij.quarkus.config

import com.intellij.psi.PsiJavaFile
import com.intellij.psi.PsiMember
import com.intellij.psi.PsiManager
import com.intellij.quarkus.jam.cache.findAllCacheable
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CacheModelTest {
  @Test
  fun `every cache annotation of the module, repeated and contained ones too`() {
    licenseForTests()
    val project = openTestProject("config/cache")
    val file = PsiManager.getInstance(project).findFile(project.baseDir.findFileByRelativePath("src/main/java/org/acme/Prices.java")!!) as PsiJavaFile
    val found = findAllCacheable(file.classes[0]).map { "${it.javaClass.simpleName} ${it.cacheName} ${(it.psiElement as PsiMember).name}" }
    assertEquals(listOf("QsCacheResult prices price", "QsCacheInvalidate prices reset", "QsCacheInvalidate totals reset",
                        "QsCacheInvalidateAll totals clear", "QsCacheInvalidate a resetBoth", "QsCacheInvalidate b resetBoth"), found)
  }
}
