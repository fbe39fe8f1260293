/*
 * Checks the new-project wizard against a CodeQuarkusStandIn service, whose url both the wizard
 * and the builder use and which is closed after each test. It covers full wizard runs for Maven
 * and Gradle, rejection of bad input, option loading order with guide links, the id validators,
 * and the download request URL.
 */
package com.intellij.quarkus.starter

import com.intellij.quarkus.example.newProject
import io.quarkus.code.CodeQuarkusStandIn
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.io.TempDir
import java.io.File

class QuarkusStarterTest {
  private val service = CodeQuarkusStandIn()
  @TempDir lateinit var dir: File

  @AfterEach
  fun stop() = service.close()

  /**
   * The wizard gets the server url and target folder, then group, artifact, version, build tool
   * and comma-separated extensions.
   */
  private fun wizard(name: String, vararg args: String) = newProject(listOf(service.url, "$dir/$name", *args))
  private fun builder() = QuarkusModuleBuilder().apply { serverUrl = service.url }

  @Test
  fun wizardRun() {
    wizard("m", "com.acme", "demo", "1.0.0", "maven", "quarkus-qute,quarkus-hibernate-orm")
    val pom = File(dir, "m/pom.xml").readText()
    // quarkus-rest must be in the pom although it was not chosen.
    for (s in listOf("<groupId>com.acme</groupId><artifactId>demo</artifactId><version>1.0.0</version>", "quarkus-qute", "quarkus-hibernate-orm", "quarkus-rest")) assertTrue(s in pom, s)
    assertTrue(File(dir, "m/src/main/java/com/acme/Main.java").isFile)
    wizard("g", "com.acme", "demo", "1.0.0", "gradle", "")
    assertTrue("implementation 'io.quarkus:quarkus-rest:" in File(dir, "g/build.gradle").readText())
    wizard("x", "my group", "demo", "1.0.0", "maven", "")
    wizard("x", "com.acme", "", "1.0.0", "maven", "")
    wizard("x", "com.acme", "demo", "1.0 beta", "maven", "")
    // Each of the three calls has one bad value: a space in the group, an empty artifact or a
    // space in the version. None of them may create the x folder.
    assertFalse(File(dir, "x").exists())
  }

  @Test
  fun loaderOrder() {
    val options = builder().loadOptions()
    assertEquals("Web: REST https://quarkus.io/guides/rest, Qute; Data: Hibernate ORM", options.allDependencies.joinToString("; ") { g ->
      g.name + ": " + g.options.joinToString { it.title + options.getLinksFor(it)?.let { l -> " " + l[0].url }.orEmpty() }
    })
  }

  @Test
  fun validators() = with(QuarkusValidationUtils) {
    assertNotNull(CHECK_GROUP_FORMAT.checkText("org/acme"))
    assertNotNull(CHECK_ARTIFACT_FORMAT.checkText("demo:app"))
  }

  @Test
  fun downloadRequest() {
    val builder = builder()
    builder.loadOptions().apply {
      artifact = "my demo"
      buildTool.selectedItem = buildTool.getElementAt(1)
      selectedDependenciesIds += "io.quarkus:quarkus-qute"
    }
    // The space in the artifact becomes + and the colon in each extension id becomes %3A.
    // quarkus-rest comes before quarkus-qute although qute was the one added.
    assertEquals("http://s/api/download?g=com.example&a=my+demo&v=1.0-SNAPSHOT&b=GRADLE&e=io.quarkus%3Aquarkus-rest&e=io.quarkus%3Aquarkus-qute",
                 QuarkusProjectDownloader(builder).createDownloadRequest("http://s").url)
  }
}
