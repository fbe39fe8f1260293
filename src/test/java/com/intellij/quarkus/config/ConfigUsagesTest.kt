package com.intellij.quarkus.config

import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.searches.MethodReferencesSearch
import com.intellij.quarkus.example.describeUsage
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConfigUsagesTest {
  @Test
  fun `usages of config methods in config files, also hyphenated`() {
    licenseForTests()
    val project = openTestProject("config/keys")
    val scope = GlobalSearchScope.allScope(project)
    fun usages(className: String, method: String) = JavaPsiFacade.getInstance(project).findClass(className, scope)!!
      .findMethodsByName(method, false).flatMap { MethodReferencesSearch.search(it, scope, true).findAll() }.map { describeUsage(it) }

    // other.host and the "host" of mail.smtp-host do not resolve to setHost
    assertEquals(listOf("application.properties:1  mail.host=localhost"), usages("org.acme.MailConfig", "setHost"))
    assertEquals(listOf("application.properties:2  mail.smtp-host=smtp.localhost"), usages("org.acme.MailConfig", "setSmtpHost"))
    assertEquals(listOf("application.properties:3  shop.max-items=5"), usages("org.acme.ShopConfig", "maxItems"))
  }
}
