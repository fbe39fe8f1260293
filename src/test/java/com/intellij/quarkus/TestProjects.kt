package com.intellij.quarkus

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import java.io.File
import java.nio.file.Files

/** Copies src/test/resources/<path> to a temporary folder and opens it as the IDE would. */
fun openTestProject(path: String): Project {
  val source = File("src/test/resources/$path")
  // Fails fast when the named test project is missing.
  require(source.isDirectory) { "no test project $source" }
  // The project is opened from a copy, so the sources under src/test/resources stay untouched. The
  // folder name is kept.
  val target = Files.createTempDirectory("qs-test").toFile().resolve(source.name)
  source.copyRecursively(target)
  return ProjectManager.getInstance().loadAndOpenProject(target.absolutePath)
}
