/*
 * Runs the YAML config jobs on application.yaml of yaml/app: completion, resolving, highlighting,
 * value search by profile, and the key lookup and creation rules of QsConfigYamlAccessor. One
 * document is shared within a test. complete inserts text right after the first occurrence of a
 * marker, puts the caret after it and runs basic completion once, so each call changes the text
 * the next call sees.
 */
package com.intellij.quarkus.yaml

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.module.ModuleManager
import com.intellij.psi.PsiMember
import com.intellij.psi.impl.SharedPsiElementImplUtil
import com.intellij.quarkus.config.QsConfigValueSearcher
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.quarkus.config.yaml.QsConfigYamlAccessor
import com.intellij.quarkus.example.document
import com.intellij.quarkus.example.psiFile
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.jetbrains.yaml.YAMLElementGenerator
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class YamlJobsTest {
  init { licenseForTests() }
  private val file = psiFile(openTestProject("yaml/app"), "src/main/resources/application.yaml")
  private val document = document(file)
  private val module = ModuleManager.getInstance(file.project).modules.single()

  private fun complete(after: String, text: String) = (document.text.indexOf(after) + after.length).let {
    document.insertString(it, text)
    EditorImpl(document, file.project, it + text.length).let { editor -> editor to CodeCompletionHandlerBase.complete(editor, CompletionType.BASIC, 1) }
  }

  private fun names(after: String, text: String) = complete(after, text).second.map { it.element.lookupString }

  @Test
  fun complete() {
    // An empty insert after dev asks for completion at the start of the next line.
    val (editor, items) = complete("dev\n", "")
    val names = items.map { it.element.lookupString }
    assert("quarkus.greeting.count" in names && "shop.max-items" in names && "quarkus.greeting.message" !in names) { names }
    CodeCompletionHandlerBase.insert(editor, items.first { it.element.lookupString == "shop.max-items" })
    // Choosing the dotted key shop.max-items writes it as a nested shop entry holding max-items.
    assertEquals("\nshop:\n  max-items: ", document.text.substringAfter("message: dev"))
    assertEquals(document.textLength, editor.caretModel.offset)
    // After message: hi, four spaces of indent narrow the offer to quarkus.greeting.count alone.
    assertEquals(listOf("quarkus.greeting.count"), names("message: hi", "\n    "))
    assertEquals(listOf("host"), names("9090", "\n        "))
    // A % at the start of a line offers profile names, here prod and test.
    assertEquals(listOf("prod", "test"), names("max-items: ", "\n%"))
  }

  @Test
  fun resolve() = assertEquals(listOf("GreetingConfig.message", "ServerConfig.port", "main"), listOf("message", "port", "main").flatMap { text ->
    SharedPsiElementImplUtil.findReferencesAt(file, file.text.indexOf(text)).mapNotNull { it.resolve() }
      .map { if (it is PsiMember) "${it.containingClass!!.name}.${it.name}" else it.text.substringBefore(':') }
  })

  @Test
  fun highlight() = assertEquals(listOf("main:italic", "port:DEFAULT_INSTANCE_METHOD", "%dev:italic"), AnnotationHolderImpl.runAnnotators(file).map {
    "${it.range.substring(file.text)}:${it.textAttributes?.externalName ?: it.enforcedTextAttributes}"
  })

  @Test
  fun value() = assertEquals(listOf(listOf("dev", "hi"), listOf("hi")), listOf("dev", null).map { profile ->
    val key = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).single { it.name == "quarkus.greeting.message" }
    // The processor returns the result of add, which is true, so the search goes on and collects
    // every value; with dev the profile value comes before the plain one.
    mutableListOf<String?>().also { QsConfigValueSearcher.search(module, false, key, profile) { r -> it.add(r.valueText) } }
  })

  @Test
  fun accessorRules() {
    // Builds a throwaway YAML file from the text and an accessor on its first document.
    fun yaml(text: String) = YAMLElementGenerator.getInstance(file.project).createDummyYamlWithText(text).let { it to QsConfigYamlAccessor(it.getDocuments()[0], module) }
    val accessor = yaml("shop:\n  maxItems: 1\nlog:\n  \"io.quarkus\":\n    level: INFO\n").second
    // The kebab-case key shop.max-items finds the camel-case maxItems entry.
    assertEquals("maxItems: 1", accessor.findExistingKey("shop.max-items")?.text)
    assertEquals("level: INFO", accessor.findExistingKey("log.\"io.quarkus\".level")?.text)
    // A quoted segment must be looked up quoted; split at its dots it finds nothing.
    assertNull(accessor.findExistingKey("log.io.quarkus.level"))
    // create adds a missing child below its existing parent, as d after b under a, and appends
    // missing parents, as f with g. From empty text the same keys come out without a trailing
    // newline.
    for ((text, created) in listOf("a:\n  b: 1\nc:\n" to "a:\n  b: 1\n  d:\nc:\n  e:\nf:\n  g:\n", "" to "a:\n  d:\nc:\n  e:\nf:\n  g:")) {
      val (yaml, accessor) = yaml(text)
      listOf("a.d", "c.e", "f.g").forEach { accessor.create(it) }
      assertEquals(created, yaml.text)
    }
  }
}
