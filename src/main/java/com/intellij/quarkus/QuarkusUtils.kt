/*
 * Answers whether a project or module depends on particular Quarkus libraries, judged by Maven
 * coordinates through JavaLibraryUtil.hasLibraryJar. The init block runs a plugin check once, the
 * first time the object is used.
 */
package com.intellij.quarkus

import com.intellij.java.library.JavaLibraryUtil
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.ultimate.PluginVerifier

object QuarkusUtils {
  init {
    // Runs on first access to the object, before any of the checks below can execute.
    PluginVerifier.verifyUltimatePlugin()
  }

  fun hasQuarkusLibrary(project: Project): Boolean {
    // The argument is a groupId:artifactId coordinate, with no version.
    return JavaLibraryUtil.hasLibraryJar(project, "io.quarkus:quarkus-core")
  }

  fun hasQuarkusLibrary(module: Module): Boolean {
    return JavaLibraryUtil.hasLibraryJar(module, "io.quarkus:quarkus-core")
  }

  fun hasQuarkusHttpConfiguration(module: Module): Boolean {
    // Checks for the vertx-http extension instead of quarkus-core.
    return JavaLibraryUtil.hasLibraryJar(module, "io.quarkus:quarkus-vertx-http")
  }

  fun hasQuarkusCache(project: Project): Boolean {
    return JavaLibraryUtil.hasLibraryJar(project, "io.quarkus:quarkus-cache");
  }
}
