/*
 * Looks up the plugin's localized UI text in the messages.QuarkusBundle resource bundle through
 * DynamicBundle. message returns formatted text right away, while messagePointer returns a
 * Supplier that does the lookup when it is called.
 */
package com.intellij.quarkus

import com.intellij.DynamicBundle
import com.intellij.openapi.util.NlsSafe

import java.util.function.Supplier

import kotlin.jvm.JvmStatic

import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey

@NonNls
private const val BUNDLE = "messages.QuarkusBundle"

object QuarkusBundle : DynamicBundle(BUNDLE) {

  // NLS(no translation needed)
  const val QUARKUS: @NlsSafe String = "Quarkus"

  @JvmStatic
  fun message(
    @PropertyKey(resourceBundle = BUNDLE) key: String,
    vararg params: Any,
  ): @Nls String {
    // Params are spread into the bundle's placeholder substitution for the given key.
    return getMessage(key, *params)
  }

  @JvmStatic
  fun messagePointer(
    @PropertyKey(resourceBundle = BUNDLE) key: String,
    vararg params: Any,
  ): Supplier<String> {
    // The lookup is deferred until the Supplier's get is called.
    return getLazyMessage(key, *params)
  }
}
