package com.intellij.quarkus.config

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamService
import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType
import com.intellij.microservices.jvm.config.MetaConfigKey.Deprecation
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.quarkus.openTestProject
import com.intellij.ultimate.licenseForTests
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class ConfigKeysTest {
  companion object {
    private lateinit var module: Module
    private lateinit var keys: Map<String, QsMetaConfigKey>

    @BeforeAll
    @JvmStatic
    fun open() {
      licenseForTests()
      module = ModuleManager.getInstance(openTestProject("config/keys")).modules.single()
      keys = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).associate { it.name to it as QsMetaConfigKey }
    }

    private fun describe(name: String) = keys.getValue(name).let {
      "${it.effectiveValueType?.presentableText} ${AccessType.values().first { type -> it.isAccessType(type) }} ${it.defaultValue}"
    }
  }

  @Test
  fun `keys of config roots, mappings and properties classes`() {
    assertEquals("String NORMAL hello", describe("quarkus.greeting.message"))
    assertEquals("Integer NORMAL null", describe("quarkus.greeting.count"))
    assertEquals("ServerConfig MAP null", describe("quarkus.greeting.servers"))
    assertEquals("String INDEXED null", describe("quarkus.greeting.names"))
    assertEquals("int NORMAL null", describe("shop.max-items"))
    assertEquals("String NORMAL EUR", describe("shop.currency"))
    val bean = JavaPsiFacade.getInstance(module.project).findClass("org.acme.HttpRootConfiguration", GlobalSearchScope.allScope(module.project))!!
    assertEquals(5, JamService.getJamService(module.project).getJamElement(Priority.JAM_KEY, bean)!!.priority)
  }

  @Test
  fun `naming, nesting, map and indexed access, SmallRye naming, deprecation`() {
    // a root without a name: the class name less its suffix, hyphenated; @ConfigProperties members hyphenated
    assert(listOf("quarkus.http-root.root-path", "mail.host", "mail.smtp-host").all { it in keys })
    // groups nest their items; <<parent>> adds no segment; fields without @ConfigItem are no keys
    assert(listOf("quarkus.greeting.port", "quarkus.greeting.tls.enabled", "shop.payment.provider-name", "shop.email-address").all { it in keys })
    assert("quarkus.greeting.not-an-item" !in keys && "quarkus.greeting" !in keys)
    assertEquals(listOf("port", "tls.enabled"), keys.getValue("quarkus.greeting.servers").getSubKeys(module).map { it.name })
    assertEquals("int INDEXED null", describe("quarkus.greeting.ports"))
    assertEquals("String ENUM_MAP null", describe("quarkus.greeting.levels"))
    assertEquals("Level", keys.getValue("quarkus.greeting.levels").mapKeyType?.name)
    assert("snake.max_items" in keys && "verbatim.maxItems" in keys)
    assertEquals(Deprecation.DEPRECATED_WITHOUT_REASON, keys.getValue("quarkus.greeting.old").deprecation)
    assertEquals(Deprecation.NOT_DEPRECATED, keys.getValue("quarkus.greeting.message").deprecation)
  }
}
