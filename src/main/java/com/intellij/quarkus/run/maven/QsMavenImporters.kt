/*
 * Ties Maven modules to Quarkus. The two importers differ only in the Quarkus Maven plugin
 * coordinates they pass on. The bridge gives each module with a pom.xml a Maven configuration that
 * runs quarkus:dev in the module folder.
 */
package com.intellij.quarkus.run.maven

import com.intellij.openapi.module.Module
import com.intellij.quarkus.run.QsExternalSystemBridge

enum class QsMavenPluginId(val groupId: String, val artifactId: String) {
  QUARKUS("io.quarkus", "quarkus-maven-plugin"),
  QUARKUS_PLATFORM("io.quarkus.platform", "quarkus-maven-plugin")
}

class QsMavenImporter : QsMavenImporterBase(QsMavenPluginId.QUARKUS)

class QsMavenPlatformImporter : QsMavenImporterBase(QsMavenPluginId.QUARKUS_PLATFORM)

class QsMavenExternalSystemBridge : QsExternalSystemBridge {
  override fun isApplicable(module: Module) = module.moduleDir.findChild("pom.xml") != null
  override fun createDelegateConfiguration(module: Module) = QsMavenRunConfiguration(module.project).apply {
    runnerParameters.run { workingDirPath = module.moduleDir.path; goals = listOf("quarkus:dev") }
  }
}
