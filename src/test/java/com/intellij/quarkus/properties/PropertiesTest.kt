package com.intellij.quarkus.properties

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl
import com.intellij.lang.properties.codeInspection.unused.ImplicitPropertyUsageProvider
import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.psi.*
import com.intellij.psi.impl.SharedPsiElementImplUtil
import com.intellij.quarkus.config.QsConfigPlaceholderReference
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.QsConfigValueSearcher
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.quarkus.example.document
import com.intellij.quarkus.example.psiFile
import com.intellij.quarkus.openTestProject
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.io.File

/** application.properties jobs through the plug-in's extensions on properties/app (its config classes give the keys), then their rules. */
class PropertiesTest {
  private lateinit var project: Project
  private lateinit var file: PsiFile

  @BeforeEach
  fun setUp() {
    licenseForTests()
    project = openTestProject("properties/app")
    file = psiFile(project, "src/main/resources/application.properties")
  }

  private fun file(path: String, text: String): PsiFile {
    File(project.basePath, path).apply { parentFile.mkdirs() }.writeText(text)
    return psiFile(project, path)
  }

  private fun targets(text: String, delta: Int = 0) = SharedPsiElementImplUtil.findReferencesAt(file, file.text.indexOf(text) + delta).flatMap { ref ->
    (if (ref is PsiPolyVariantReference) ref.multiResolve(false).map { it.element!! } else listOfNotNull(ref.resolve()))
      .map { if (it is PsiMember) "${it.containingClass?.name}.${it.name}" else it.text }
  }

  private fun complete(editor: EditorImpl) = CodeCompletionHandlerBase.complete(editor, CompletionType.BASIC, 1)

  private fun marks(file: PsiFile) = AnnotationHolderImpl.runAnnotators(file)
    .map { "${it.range.startOffset}:${it.range.substring(file.text)}:${it.textAttributes?.externalName ?: it.enforcedTextAttributes}" }

  private fun value(key: String, profile: String?): String? {
    val module = ModuleManager.getInstance(project).modules.single()
    var result: String? = null
    val configKey = QsMetaConfigKeyManager.getInstance().findAllApplicationMetaConfigKeys(module, key).single()
    QsConfigValueSearcher.search(module, false, configKey, profile) { result = it.valueText; false }
    return result
  }

  @Test
  fun resolve() {
    assertEquals(listOf("GreetingConfig.message"), targets("message"))
    assertEquals(listOf("%dev.quarkus.greeting.message"), targets("%dev", 1))
    assertEquals(listOf("GreetingConfig.servers"), targets("servers"))
    assertEquals(listOf("quarkus.greeting.servers.main.port"), targets("main"))
    assertEquals(listOf("ServerConfig.port"), targets("port"))
    assertEquals(listOf("ShopConfig.currency"), targets("shop.currency"))
  }

  @Test
  fun completeAndInsert() {
    val document = document(file)
    val editor = EditorImpl(document, project, document.textLength)
    val items = complete(editor)
    val names = items.map { it.element.lookupString }
    assert("quarkus.greeting.count" in names && "shop.max-items" in names && "quarkus.greeting.message" !in names) { names }
    CodeCompletionHandlerBase.insert(editor, items.first { it.element.lookupString == "shop.max-items" })
    assertEquals("unknown.key=1\nshop.max-items = ", document.text.substringAfter("?\n"))
    assertEquals(document.textLength, editor.caretModel.offset)
  }

  @Test
  fun highlight() {
    assertEquals(listOf("28:\${shop.currency}:PROPERTIES.KEY", "45:%dev:italic", "104:main:italic", "109:port:DEFAULT_INSTANCE_METHOD",
                        "141:[:DEFAULT_BRACKETS", "143:]:DEFAULT_BRACKETS", "142:0:DEFAULT_NUMBER"), marks(file))
  }

  @Test
  fun used() {
    val report = (file as PropertiesFile).properties.map { it.psiElement as PropertyImpl }.map { property ->
      val used = ImplicitPropertyUsageProvider.EP_NAME.extensionList.any { it.isUsed(property) }
      "${property.key}:$used:${SpellcheckingStrategy.isSpellChecked(property.keyNode!!.psi)}"
    }
    assertEquals(listOf("quarkus.greeting.message:true:false", "%dev.quarkus.greeting.message:true:false",
                        "quarkus.greeting.servers.main.port:true:false", "quarkus.greeting.names[0]:true:false",
                        "cron.expr:false:false", "unknown.key:false:false"), report)
  }

  @Test
  fun value() {
    assertEquals(listOf("dev", "hi \${shop.currency}", "hi \${shop.currency}"), listOf("dev", null, "prod").map { value("quarkus.greeting.message", it) })
  }

  @Test
  fun scheduledCronPlaceholder() {
    val java = psiFile(project, "src/main/java/org/acme/Jobs.java")
    val offset = java.text.indexOf("cron.expr")
    val reference = SharedPsiElementImplUtil.findReferencesAt(java, offset).filterIsInstance<QsConfigPlaceholderReference>().single()
    assertEquals(listOf("cron.expr=0 0 * * * ?"), reference.multiResolve(false).map { it.element!!.text })
    val variants = complete(EditorImpl(document(java), project, offset)).map { it.element.lookupString }
    assert(variants.containsAll(listOf("cron.expr", "unknown.key", "quarkus.greeting.count", "shop.max-items"))) { variants }
  }

  @Test
  fun profiles() {
    assertEquals(listOf("a.b", "", "a.b"), listOf("%dev.a.b", "%dev", "a.b").map(QsConfigUtils::trimProfile))
    val prod = file("src/main/resources/application-prod.properties", "%dev.quarkus.greeting.message=x\nquarkus.greeting.message=p\n")
    assertEquals(listOf(true, false, false),
                 listOf(prod, file("src/main/resources/other.properties", ""), file("application.properties", "")).map(QsConfigUtils::isConfigFile))
    assertEquals(setOf("dev"), QsConfigUtils.findProfiles(ModuleManager.getInstance(project).modules.single(), false))
    assertEquals(listOf("p", "dev"), listOf("prod", "dev").map { value("quarkus.greeting.message", it) })
  }

  @Test
  fun mapAndIndexPathsWithMissingClosingBracket() {
    val rules = file("src/main/resources/application-rules.properties",
                     "quarkus.greeting.servers.\"a.b\".port=1\nquarkus.greeting.names[x]=1\nquarkus.greeting.names[0=1\n")
    assertEquals(listOf("25:\"a.b\":italic", "31:port:DEFAULT_INSTANCE_METHOD", "60:[:DEFAULT_BRACKETS", "62:]:DEFAULT_BRACKETS"), marks(rules))
  }

  @Test
  fun mapKeyDotTail() {
    val document = document(file)
    document.insertString(document.textLength, "quarkus.greeting.ser")
    val editor = EditorImpl(document, project, document.textLength)
    CodeCompletionHandlerBase.insert(editor, complete(editor).single())
    assertEquals("quarkus.greeting.servers.", document.text.substringAfterLast("\n"))
  }
}
