/*
 * Checks the config jobs on the config/keys test project. It covers the keys read from the
 * module's config classes, the JAM elements on annotated classes and fields, cache annotations,
 * and the properties lines found as usages of config setters and accessors. Each test instance
 * opens its own copy of the project.
 */
package com.intellij.quarkus.config

import com.intellij.openapi.module.ModuleManager
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.quarkus.example.*
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConfigJobsTest {
  /**
   * let runs licenseForTests first, so the licence flag is set before the project opens.
   */
  private val project = licenseForTests().let { openTestProject("config/keys") }

  /**
   * The !! fails the test at once when a class named by a test is missing from org.acme.
   */
  private fun psiClass(name: String) = JavaPsiFacade.getInstance(project).findClass("org.acme.$name", GlobalSearchScope.allScope(project))!!

  @Test
  fun keys() {
    // Optional unwrapped, access types, nested groups, <<parent>>/@WithParentName, unnamed root, naming strategies, no @ConfigItem no key
    val expected = listOf("quarkus.greeting.message String NORMAL default=hello deprecated", "quarkus.greeting.count Integer NORMAL",
      "quarkus.greeting.servers ServerConfig MAP", "  port int NORMAL default=8080", "  tls.enabled boolean NORMAL",
      "quarkus.greeting.ports int INDEXED", "quarkus.greeting.levels String ENUM_MAP",
      "quarkus.greeting.port int NORMAL default=8080", "quarkus.greeting.tls.enabled boolean NORMAL",
      "quarkus.http-root.root-path String NORMAL", "mail.host String NORMAL", "mail.smtp-host String NORMAL", "shop.max-items int NORMAL",
      "shop.currency String NORMAL default=EUR", "shop.payment.provider-name String NORMAL", "shop.email-address String NORMAL",
      "snake.max_items int NORMAL", "verbatim.maxItems int NORMAL")
    // Each expected line gives key, type, kind and an optional default and deprecation mark.
    // Indented lines are the members of the map value type listed just above them, as port and
    // tls.enabled under servers.
    assertEquals(expected, configKeys(ModuleManager.getInstance(project).modules.single()))
  }

  @Test
  fun jam() {
    val root = psiClass("HttpRootConfiguration")
    assertEquals(listOf("QsAlternativePriority: priority 5", "QsConfigRoot"), jamElements(root))
    // fields[0] is the first declared field of HttpRootConfiguration, the one mapped to root-path.
    assertEquals(listOf("QsConfigItem: name root-path, default null"), jamElements(root.fields[0]))
  }

  @Test
  fun cacheable() {
    // repeated annotations count each, also inside their container
    assertEquals(listOf("QsCacheResult prices price", "QsCacheInvalidate prices reset", "QsCacheInvalidate totals reset",
      "QsCacheInvalidateAll totals clear", "QsCacheInvalidate a resetBoth", "QsCacheInvalidate b resetBoth"), cacheElements(psiClass("Prices")))
  }

  @Test
  fun usages() {
    // not other.host, nor the "host" of mail.smtp-host
    assertEquals(listOf("application.properties:1  mail.host=localhost"), configUsages(project, "org.acme.MailConfig", "setHost"))
    assertEquals(listOf("application.properties:2  mail.smtp-host=smtp.localhost"), configUsages(project, "org.acme.MailConfig", "setSmtpHost"))
    assertEquals(listOf("application.properties:3  shop.max-items=5"), configUsages(project, "org.acme.ShopConfig", "maxItems"))
  }
}
