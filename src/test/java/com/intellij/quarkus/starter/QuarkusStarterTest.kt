package com.intellij.quarkus.starter

import com.google.gson.JsonParser
import com.intellij.frameworks.starters.utils.WebStarterValidationUtils.*
import com.intellij.quarkus.example.newProject
import io.quarkus.code.CodeQuarkusStandIn
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class QuarkusStarterTest {
  private val service = CodeQuarkusStandIn()

  @TempDir
  lateinit var dir: File

  @AfterEach
  fun stop() = service.close()

  private fun wizard(name: String, vararg args: String) = newProject(listOf(service.url, "$dir/$name", *args))

  @Test
  fun wizardRun() {
    wizard("m", "com.acme", "demo", "1.0.0", "maven", "quarkus-qute,quarkus-cache")
    val pom = File(dir, "m/pom.xml").readText()
    for (part in listOf("<groupId>com.acme</groupId>", "<artifactId>demo</artifactId>", "<version>1.0.0</version>", "quarkus-qute", "quarkus-cache", "quarkus-rest")) {
      assertTrue(part in pom, part)
    }
    assertTrue(File(dir, "m/src/main/java/com/acme/Main.java").isFile)
    wizard("g", "com.acme", "demo", "1.0.0", "gradle", "")
    assertTrue("implementation 'io.quarkus:quarkus-arc:" in File(dir, "g/build.gradle").readText())
    wizard("x", "my group", "demo", "1.0.0", "maven", "")
    wizard("x", "com.acme", "", "1.0.0", "maven", "")
    wizard("x", "com.acme", "demo", "1.0 beta", "maven", "")
    assertFalse(File(dir, "x").exists())
  }

  @Test
  fun loaderOrder() {
    val options = QuarkusOptionsLoader.doParseJson(JsonParser.parseString(CodeQuarkusStandIn::class.java.getResource("extensions.json")!!.readText()))
    assertEquals(listOf("Web", "Data", "Core"), options.allDependencies.map { it.name })
    assertEquals(listOf("REST", "Qute"), options.allDependencies[0].options.map { it.title })
    assertEquals(listOf("Hibernate ORM", "Hibernate ORM with Panache", "JDBC Driver - PostgreSQL"), options.allDependencies[1].options.map { it.title })
    val (arc, yaml) = options.allDependencies[2].options
    assertEquals("https://quarkus.io/guides/cdi-reference", options.getLinksFor(arc)!!.single().url)
    assertNull(options.getLinksFor(yaml))
  }

  @Test
  fun validators() {
    assertNull(QuarkusValidationUtils.CHECK_GROUP_FORMAT.checkText("org.acme-1_x"))
    assertNotNull(QuarkusValidationUtils.CHECK_GROUP_FORMAT.checkText("org/acme"))
    assertNotNull(QuarkusValidationUtils.CHECK_ARTIFACT_FORMAT.checkText("demo:app"))
    assertNotNull(CHECK_NO_RESERVED_WORDS.checkText("com.class"))
    assertNotNull(CHECK_PACKAGE_NAME.checkText("com.1acme"))
    assertNull(CHECK_VERSION_FORMAT.checkText("1.0.0-SNAPSHOT"))
    assertNotNull(CHECK_VERSION_FORMAT.checkText("1.0 beta"))
  }

  @Test
  fun downloadRequest() {
    val builder = QuarkusModuleBuilder().apply { serverUrl = service.url }
    builder.loadOptions().apply {
      group = "com.acme"
      artifact = "my demo"
      buildTool.selectedItem = buildTool.getElementAt(1)
      selectedDependenciesIds += "io.quarkus:quarkus-qute"
    }
    assertEquals("http://s/api/download?g=com.acme&a=my+demo&v=1.0-SNAPSHOT&b=GRADLE" +
                 "&e=io.quarkus%3Aquarkus-rest&e=io.quarkus%3Aquarkus-qute&e=io.quarkus%3Aquarkus-arc",
                 QuarkusProjectDownloader(builder).createDownloadRequest("http://s").url)
  }
}
