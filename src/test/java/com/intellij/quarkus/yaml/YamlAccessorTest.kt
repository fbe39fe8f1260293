package com.intellij.quarkus.yaml

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.quarkus.config.yaml.QsConfigYamlAccessor
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.jetbrains.yaml.YAMLElementGenerator
import org.jetbrains.yaml.psi.YAMLFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

/** How the completion's accessor finds and creates nested keys in YAML text. */
class YamlAccessorTest {
  private lateinit var module: Module

  @BeforeEach
  fun setUp() {
    licenseForTests()
    module = ModuleManager.getInstance(openTestProject("yaml/app")).modules.single()
  }

  private fun yaml(text: String): Pair<YAMLFile, QsConfigYamlAccessor> {
    val file = YAMLElementGenerator.getInstance(module.project).createDummyYamlWithText(text)
    return file to QsConfigYamlAccessor(file.getDocuments()[0], module)
  }

  @Test
  fun findRelaxedAndQuoted() {
    val (_, accessor) = yaml("shop:\n  maxItems: 1\nquarkus:\n  log:\n    category:\n      \"io.quarkus\":\n        level: INFO\n")
    assertEquals("maxItems: 1", accessor.findExistingKey("shop.max-items")?.text)
    assertEquals("level: INFO", accessor.findExistingKey("quarkus.log.category.\"io.quarkus\".level")?.text)
    assertNull(accessor.findExistingKey("quarkus.log.category.io.quarkus.level"))
  }

  @Test
  fun create() {
    val (file, accessor) = yaml("quarkus:\n  greeting:\n    message: hi\nshop:\n")
    accessor.create("quarkus.greeting.count")
    accessor.create("shop.max-items")
    accessor.create("mail.smtp.host")
    assertEquals("quarkus:\n  greeting:\n    message: hi\n    count:\nshop:\n  max-items:\nmail:\n  smtp:\n    host:\n", file.text)
    val (empty, emptyAccessor) = yaml("")
    emptyAccessor.create("shop.max-items")
    assertEquals("shop:\n  max-items:", empty.text)
  }
}
