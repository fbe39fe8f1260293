package com.intellij.quarkus.yaml

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.module.ModuleManager
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiMember
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.psi.impl.SharedPsiElementImplUtil
import com.intellij.quarkus.config.QsConfigValueSearcher
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.quarkus.example.document
import com.intellij.quarkus.example.psiFile
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

/** The jobs of application.yaml through the plug-in's extensions, on yaml/app. */
class YamlJobsTest {
  private lateinit var file: PsiFile

  @BeforeEach
  fun setUp() {
    licenseForTests()
    file = psiFile(openTestProject("yaml/app"), "src/main/resources/application.yaml")
  }

  /** Inserts the text after `after`, completes at its end; returns the editor and the variants. */
  private fun complete(after: String, text: String): Pair<EditorImpl, List<CompletionResultSet.Item>> {
    val document = document(file)
    val offset = document.text.indexOf(after) + after.length
    document.insertString(offset, text)
    val editor = EditorImpl(document, file.project, offset + text.length)
    return editor to CodeCompletionHandlerBase.complete(editor, CompletionType.BASIC, 1)
  }

  private fun names(after: String, text: String) = complete(after, text).second.map { it.element.lookupString }

  @Test
  fun completeAtTopLevelAndCreate() {
    val (editor, items) = complete("dev\n", "")
    val names = items.map { it.element.lookupString }
    assert("quarkus.greeting.count" in names && "shop.max-items" in names && "quarkus.greeting.message" !in names) { names }
    CodeCompletionHandlerBase.insert(editor, items.first { it.element.lookupString == "shop.max-items" })
    assertEquals("      message: dev\nshop:\n  max-items: ", document(file).text.substringAfter("\"%dev\":\n  quarkus:\n    greeting:\n"))
    assertEquals(document(file).textLength, editor.caretModel.offset)
  }

  @Test
  fun completeUnderGreeting() = assertEquals(listOf("quarkus.greeting.count"), names("message: hi", "\n    "))

  @Test
  fun completeUnderMapEntry() = assertEquals(listOf("host"), names("9090", "\n        "))

  @Test
  fun completeProfile() = assertEquals(listOf("prod", "test"), names("dev\n", "%"))

  @Test
  fun resolve() {
    fun targets(text: String) = SharedPsiElementImplUtil.findReferencesAt(file, file.text.indexOf(text))
      .flatMap { (it as PsiPolyVariantReference).multiResolve(false).map { r -> r.element } }
      .map { if (it is PsiMember) "${it.containingClass?.name}.${it.name}" else it!!.text.substringBefore(':') }
    assertEquals(listOf("GreetingConfig.message"), targets("message"))
    assertEquals(listOf("ServerConfig.port"), targets("port"))
    assertEquals(listOf("main"), targets("main"))
  }

  @Test
  fun highlight() {
    val marks = AnnotationHolderImpl.runAnnotators(file).map {
      "${it.range.substring(file.text)}:${it.textAttributes?.externalName ?: it.enforcedTextAttributes}"
    }
    assertEquals(listOf("main:italic", "port:DEFAULT_INSTANCE_METHOD", "%dev:italic"), marks)
  }

  @Test
  fun value() {
    val module = ModuleManager.getInstance(file.project).modules.single()
    val key = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).single { it.name == "quarkus.greeting.message" }
    fun values(profile: String?) = mutableListOf<String?>().also { QsConfigValueSearcher.search(module, false, key, profile) { r -> it.add(r.valueText) } }
    assertEquals(listOf("dev", "hi"), values("dev"))
    assertEquals(listOf("hi"), values(null))
  }
}
