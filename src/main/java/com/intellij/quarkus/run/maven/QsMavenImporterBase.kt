/*
 * Maven importer tied to one plugin's group and artifact id. When the importer processes a module,
 * it queues a post-import task that creates a Quarkus run configuration for that module. No task
 * is queued if automatic creation is turned off in the project's Quarkus settings, or if the
 * plugin's "skip" config value is "true".
 */
package com.intellij.quarkus.run.maven

import com.intellij.openapi.externalSystem.service.project.IdeModifiableModelsProvider
import com.intellij.openapi.module.Module
import com.intellij.quarkus.run.QsRunConfigurationService
import com.intellij.quarkus.settings.QuarkusSettings
import org.jetbrains.idea.maven.importing.MavenImporter
import org.jetbrains.idea.maven.importing.MavenRootModelAdapter
import org.jetbrains.idea.maven.project.MavenProject
import org.jetbrains.idea.maven.project.MavenProjectChanges
import org.jetbrains.idea.maven.project.MavenProjectsProcessorTask
import org.jetbrains.idea.maven.project.MavenProjectsTree

open class QsMavenImporterBase(pluginId: QsMavenPluginId) : MavenImporter(pluginId.groupId, pluginId.artifactId) {

  override fun isMigratedToConfigurator(): Boolean = true

  override fun process(modifiableModelsProvider: IdeModifiableModelsProvider, module: Module, rootModel: MavenRootModelAdapter,
                       mavenModel: MavenProjectsTree, mavenProject: MavenProject, changes: MavenProjectChanges,
                       mavenProjectToModuleName: MutableMap<MavenProject, String>, postTasks: MutableList<MavenProjectsProcessorTask>) {
    val project = module.project
    // This check runs before any config lookup, so turning the setting off stops all run
    // configuration creation from this importer.
    if (!QuarkusSettings.getInstance(project).autoCreateRunConfiguration) return
    val skip = findConfigValue(mavenProject, "skip")
    // Only the exact string "true" suppresses creation, so an absent value (null), "TRUE" or "yes"
    // still creates the configuration.
    if ("true" != skip) {
      // The task runs after import processing, and pr!! expects the task runner to supply a
      // non-null project.
      postTasks.add(MavenProjectsProcessorTask { pr, _, _, _ ->
        QsRunConfigurationService.getInstance(pr!!).createRunConfiguration(module)
      })
    }
  }
}
