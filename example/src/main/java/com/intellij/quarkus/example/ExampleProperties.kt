package com.intellij.quarkus.example

import com.intellij.openapi.module.ModuleManager
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.QsConfigValueSearcher
import com.intellij.quarkus.config.QsMetaConfigKeyManager

/** `value <dir> <key> [<profile>]`: the value the first Quarkus module's config files give the key. */
fun value(args: List<String>) {
  val project = openProject(args[0])
  val module = ModuleManager.getInstance(project).modules.firstOrNull { QuarkusUtils.hasQuarkusLibrary(it) } ?: return println("no Quarkus module")
  val key = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).firstOrNull { it.name == args[1] }
            ?: return println("no config key ${args[1]}")
  var found = false
  QsConfigValueSearcher.search(module, false, key, args.getOrNull(2)) { result ->
    println("${result.valueText ?: ""}  (${result.params.configFile.name})")
    found = true
    false
  }
  if (!found) println("no value")
}
