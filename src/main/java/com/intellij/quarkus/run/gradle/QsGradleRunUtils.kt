/*
 * Runs the Quarkus apps of Gradle modules in two ways. A bridge gives modules with a Gradle build
 * script a Gradle configuration running quarkusDev. prepareJarRunConfigurationSettings instead
 * builds the module and wraps the built jar in a jar run configuration. That function casts the
 * run profile and its delegate, so it must only get environments that pass
 * isQuarkusGradleRunConfig.
 */
package com.intellij.quarkus.run.gradle

import com.intellij.execution.*
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.quarkus.run.*
import com.intellij.quarkus.run.maven.createJarRunConfiguration
import org.jetbrains.plugins.gradle.service.execution.GradleRunConfiguration

const val QS_GRADLE_RUN_CONFIGURATION = "QsGradleRunConfiguration"

class QsGradleRunConfiguration(project: Project, path: String?, tasks: List<String>) : GradleRunConfiguration(project, null, QS_GRADLE_RUN_CONFIGURATION) {
  init { externalProjectPath = path; taskNames = tasks }
}

class QsGradleExternalSystemBridge : QsExternalSystemBridge {
  /**
   * Either build.gradle or build.gradle.kts in the module folder is enough.
   */
  override fun isApplicable(module: Module) = listOf("build.gradle", "build.gradle.kts").any { module.moduleDir.findChild(it) != null }
  override fun createDelegateConfiguration(module: Module) = QsGradleRunConfiguration(module.project, module.moduleDir.path, listOf("quarkusDev"))
}

fun isQuarkusGradleRunConfig(profile: RunProfile) = profile is QsRunConfiguration && profile.delegateConfiguration is QsGradleRunConfiguration

fun prepareJarRunConfigurationSettings(environment: ExecutionEnvironment, onReady: (RunnerAndConfigurationSettings) -> Unit) {
  val configuration = environment.runProfile as QsRunConfiguration
  val path = (configuration.delegateConfiguration as QsGradleRunConfiguration).externalProjectPath
  val build = QsGradleRunConfiguration(configuration.project, path, listOf("build", "-x", "test"))
  // A non-zero exit code ends here without calling onReady, so a failed build makes no jar
  // configuration; -x test skips the tests.
  if (build.getState(environment.executor, environment).execute(environment.executor, environment.runner) != 0) return
  val jar = createJarRunConfiguration(configuration.project)!!
  // For the project path /w/app this gives /w/app/build/quarkus-app/quarkus-run.jar.
  jar.jarPath = "$path/build/quarkus-app/quarkus-run.jar"
  jar.name = configuration.name
  // The settings are only created here, not added to the RunManager; onReady decides what happens
  // to them.
  onReady(RunManager.getInstance(configuration.project).createConfiguration(jar, jar.factory))
}
