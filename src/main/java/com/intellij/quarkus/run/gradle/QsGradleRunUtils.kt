package com.intellij.quarkus.run.gradle

import com.intellij.execution.RunManager
import com.intellij.execution.RunnerAndConfigurationSettings
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.quarkus.run.QsExternalSystemBridge
import com.intellij.quarkus.run.QsRunConfiguration
import com.intellij.quarkus.run.maven.createJarRunConfiguration
import org.jetbrains.plugins.gradle.service.execution.GradleRunConfiguration
import java.io.File

const val QS_GRADLE_RUN_CONFIGURATION = "QsGradleRunConfiguration"

class QsGradleRunConfiguration(project: Project, path: String?, tasks: List<String>) : GradleRunConfiguration(project, null, QS_GRADLE_RUN_CONFIGURATION) {
  init {
    externalProjectPath = path
    taskNames = tasks
  }
}

/** Runs a module with a Gradle build in dev mode: the `quarkusDev` task. */
class QsGradleExternalSystemBridge : QsExternalSystemBridge {
  override fun isApplicable(module: Module) = listOf("build.gradle", "build.gradle.kts").any { module.moduleDir.findChild(it) != null }

  override fun createDelegateConfiguration(module: Module) = QsGradleRunConfiguration(module.project, module.moduleDir.path, listOf("quarkusDev"))
}

fun isQuarkusGradleRunConfig(profile: RunProfile) = profile is QsRunConfiguration && profile.delegateConfiguration is QsGradleRunConfiguration

/** Builds the application with the Gradle delegate, then hands over a JAR application configuration of its quarkus-run.jar. */
fun prepareJarRunConfigurationSettings(environment: ExecutionEnvironment, onReady: (RunnerAndConfigurationSettings) -> Unit) {
  val configuration = environment.runProfile as? QsRunConfiguration ?: return
  val path = (configuration.delegateConfiguration as? QsGradleRunConfiguration ?: return).externalProjectPath
  val build = QsGradleRunConfiguration(configuration.project, path, listOf("build", "-x", "test"))
  val exitCode = build.getState(environment.executor, environment)!!.execute(environment.executor, environment.runner)
  if (exitCode != 0) return println("Gradle build failed with exit code $exitCode")
  val jarConfiguration = createJarRunConfiguration(configuration.project) ?: return
  jarConfiguration.jarPath = File(path, "build/quarkus-app/quarkus-run.jar").path
  jarConfiguration.name = configuration.name
  onReady(RunManager.getInstance(configuration.project).createConfiguration(jarConfiguration, jarConfiguration.factory))
}
