/*
 * Prints the first value found for a config key in the first module with a Quarkus library,
 * searching main resources only, with an optional profile from args[2].
 */
package com.intellij.quarkus.example

import com.intellij.openapi.module.ModuleManager
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.QsConfigValueSearcher
import com.intellij.quarkus.config.QsMetaConfigKeyManager

// value <dir> <key> [<profile>]
fun value(args: List<String>) {
  val module = ModuleManager.getInstance(openProject(args[0])).modules.firstOrNull(QuarkusUtils::hasQuarkusLibrary) ?: return println("no Quarkus module")
  val key = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).firstOrNull { it.name == args[1] } ?: return println("no key ${args[1]}")
  var found: String? = null
  QsConfigValueSearcher.search(module, false, key, args.getOrNull(2)) {
    found = "${it.valueText ?: ""}  (${it.params.configFile.name})"
    // Returning false stops the search at the first result, which the searcher takes from the
    // profile's own file before the plain one.
    false
  }
  println(found ?: "no value")
}
