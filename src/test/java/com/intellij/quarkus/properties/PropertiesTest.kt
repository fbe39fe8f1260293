/*
 * Drives the properties-file jobs on properties/app: resolving, completion, highlighting, implicit
 * usage, value search and profiles. The helpers read or write files relative to the project base
 * and find references at the first occurrence of a text. They also run basic completion once and
 * render annotator results as offset:text:attributes strings.
 */
package com.intellij.quarkus.properties

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl
import com.intellij.lang.properties.codeInspection.unused.ImplicitPropertyUsageProvider
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.openapi.editor.EditorModificationUtil
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.module.ModuleManager
import com.intellij.psi.*
import com.intellij.psi.impl.SharedPsiElementImplUtil
import com.intellij.quarkus.config.*
import com.intellij.quarkus.example.*
import com.intellij.quarkus.openTestProject
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

// The application.properties jobs on properties/app, then their rules.
class PropertiesTest {
  /**
   * The flag is set in init before the property initializers below open the project, since Kotlin
   * runs them in declaration order.
   */
  init { licenseForTests() }
  private val project = openTestProject("properties/app")
  private val module = ModuleManager.getInstance(project).modules.single()
  private val file = file("src/main/resources/application.properties")

  private fun file(path: String, text: String? = null): PsiFile {
    // With text given, the file is written first, creating missing folders, so psiFile then sees
    // the new content.
    if (text != null) File(project.basePath, path).apply { parentFile.mkdirs() }.writeText(text)
    return psiFile(project, path)
  }

  private fun references(file: PsiFile, text: String) = SharedPsiElementImplUtil.findReferencesAt(file, file.text.indexOf(text))

  private fun complete(editor: EditorImpl) = CodeCompletionHandlerBase.complete(editor, CompletionType.BASIC, 1)

  /**
   * An annotation without text attributes shows its enforced attributes instead.
   */
  private fun marks(file: PsiFile) = AnnotationHolderImpl.runAnnotators(file)
    .map { "${it.range.startOffset}:${it.range.substring(file.text)}:${it.textAttributes?.externalName ?: it.enforcedTextAttributes}" }

  private fun value(profile: String?): String? {
    var result: String? = null
    val key = QsMetaConfigKeyManager.getInstance().findAllApplicationMetaConfigKeys(module, "quarkus.greeting.message").single()
    // The processor returns false, so the search stops after the first value reported, and result
    // holds that one.
    QsConfigValueSearcher.search(module, false, key, profile) { result = it.valueText; false }
    return result
  }

  @Test
  fun resolve() = assertEquals(listOf("message", "%dev.quarkus.greeting.message", "servers", "quarkus.greeting.servers.main.port", "port", "cron.expr=0 0 * * * ?"),
                               listOf("message", "dev", "servers", "main", "port", "cron").flatMap { references(file, it) }
                                 .mapNotNull { it.resolve() }.map { (it as? PsiMember)?.name ?: it.text })

  @Test
  fun completeWithDelimiterAndMapDotTails() {
    val editor = EditorImpl(document(file), project, file.textLength)
    val items = complete(editor)
    // quarkus.greeting.message is already set in the file, so it must not be offered.
    assert(items.map { it.element.lookupString }.let { "quarkus.greeting.count" in it && "quarkus.greeting.message" !in it })
    CodeCompletionHandlerBase.insert(editor, items.first { it.element.lookupString == "quarkus.greeting.count" })
    EditorModificationUtil.insertStringAtCaret(editor, "\nquarkus.greeting.ser")
    CodeCompletionHandlerBase.insert(editor, complete(editor).single())
    // count is inserted followed by " = ", while servers, a map, ends with a dot ready for its map
    // key.
    assertEquals("unknown.key=1\nquarkus.greeting.count = \nquarkus.greeting.servers.", editor.document.text.substringAfter("?\n"))
  }

  /**
   * Each entry is offset, marked text and attribute key name; the 0 between the brackets is marked
   * as a number.
   */
  @Test
  fun highlight() = assertEquals(listOf("28:\${cron.expr}:PROPERTIES.KEY", "41:%dev:italic", "100:main:italic", "105:port:DEFAULT_INSTANCE_METHOD",
                                        "137:[:DEFAULT_BRACKETS", "139:]:DEFAULT_BRACKETS", "138:0:DEFAULT_NUMBER"), marks(file))

  @Test
  fun used() {
    val properties = file.children.filterIsInstance<PropertyImpl>()
    // Of the file's six properties, the first four are reported as used by some
    // ImplicitPropertyUsageProvider and the last two by none.
    assertEquals(listOf(true, true, true, true, false, false), properties.map { p -> ImplicitPropertyUsageProvider.EP_NAME.extensionList.any { it.isUsed(p) } })
    assert(properties.none { SpellcheckingStrategy.isSpellChecked(it.keyNode!!.psi) })
  }

  /**
   * Without a profile the plain value comes back, with its ${cron.expr} placeholder left as
   * written.
   */
  @Test
  fun value() = assertEquals(listOf("dev", "hi \${cron.expr}"), listOf("dev", null).map(::value))

  @Test
  fun scheduledCronPlaceholder() {
    val java = file("src/main/java/org/acme/GreetingConfig.java")
    // Of the references at cron.expr in the Java file, the placeholder one resolves to the
    // property line.
    assertEquals("cron.expr=0 0 * * * ?", references(java, "cron.expr").single { it is QsConfigPlaceholderReference }.resolve()!!.text)
    val variants = complete(EditorImpl(document(java), project, java.text.indexOf("cron.expr"))).map { it.element.lookupString }
    assert(variants.containsAll(listOf("cron.expr", "unknown.key", "quarkus.greeting.count"))) { variants }
  }

  @Test
  fun profiles() {
    // trimProfile drops a leading %profile and its dot; a bare profile leaves an empty string.
    assertEquals(listOf("a.b", "", "a.b"), listOf("%dev.a.b", "%dev", "a.b").map(QsConfigUtils::trimProfile))
    val prod = file("src/main/resources/application-prod.properties", "%dev.quarkus.greeting.message=x\nquarkus.greeting.message=p\n")
    assertEquals(listOf(true, false, false),
                 listOf(prod, file("src/main/resources/other.properties", ""), file("application.properties", "")).map(QsConfigUtils::isConfigFile))
    // Only dev is expected, the one %profile prefix written, even though
    // application-prod.properties exists.
    assertEquals(setOf("dev"), QsConfigUtils.findProfiles(module, false))
    // For profile prod the value p from application-prod.properties comes back; dev still gives
    // dev.
    assertEquals(listOf("p", "dev"), listOf("prod", "dev").map(::value))
  }

  @Test
  fun mapAndIndexPathsWithMissingClosingBracket() {
    val rules = file("src/main/resources/application-rules.properties",
                     "quarkus.greeting.servers.\"a.b\".port=1\nquarkus.greeting.names[x]=1\nquarkus.greeting.names[0=1\n")
    // The first line puts "a.b" at 25 and port at 31. The second line starts at 38, so the
    // brackets of [x] sit at 60 and 62, and the unclosed [0 on the third line gets no marks.
    assertEquals(listOf("25:\"a.b\":italic", "31:port:DEFAULT_INSTANCE_METHOD", "60:[:DEFAULT_BRACKETS", "62:]:DEFAULT_BRACKETS"), marks(rules))
  }
}
