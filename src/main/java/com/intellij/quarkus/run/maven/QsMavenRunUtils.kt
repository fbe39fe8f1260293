/*
 * Helpers that turn a Quarkus Maven run configuration into a jar application run configuration.
 * The flow builds the jar first. After the build it points a jar configuration at the built jar,
 * gives it the Quarkus configuration's name, and hands the resulting settings to the caller.
 */
package com.intellij.quarkus.run.maven

import com.intellij.execution.RunManager
import com.intellij.execution.RunnerAndConfigurationSettings
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.jar.JarApplicationConfiguration
import com.intellij.execution.jar.JarApplicationConfigurationType
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.project.Project
import com.intellij.quarkus.run.QsRunConfiguration

/**
 * Matches only Quarkus configurations whose delegate is a Maven run configuration.
 */
fun isQuarkusMavenRunConfig(profile: RunProfile) = profile is QsRunConfiguration && profile.delegateConfiguration is QsMavenRunConfiguration

fun prepareJarRunConfigurationSettings(environment: ExecutionEnvironment, onReady: (RunnerAndConfigurationSettings) -> Unit) {
  // A run profile that is not a Quarkus configuration returns without calling onReady.
  val qsRunConfiguration = environment.runProfile as? QsRunConfiguration ?: return
  val project = qsRunConfiguration.project
  buildQuarkusJar(qsRunConfiguration) {
    // If the jar template cannot be created, onReady is skipped.
    val jarAppRunConfiguration = createJarRunConfiguration(project) ?: return@buildQuarkusJar
    // The cast holds because buildQuarkusJar returns early for delegates that are not Maven
    // configurations.
    val workingDir = (qsRunConfiguration.delegateConfiguration as QsMavenRunConfiguration).runnerParameters.workingDirPath
    // Example: working dir "/work/app" gives "/work/app/target/quarkus-app/quarkus-run.jar".
    jarAppRunConfiguration.jarPath = "$workingDir/${getQsJarPath()}"
    jarAppRunConfiguration.name = qsRunConfiguration.name

    val runManager = RunManager.getInstance(project)
    val settings = runManager.createConfiguration(jarAppRunConfiguration, jarAppRunConfiguration.factory!!)
    onReady(settings)
  }
}

/**
 * Returns null when the template is not a JarApplicationConfiguration.
 */
fun createJarRunConfiguration(project: Project): JarApplicationConfiguration? =
  JarApplicationConfigurationType.getInstance().createTemplateConfiguration(project) as? JarApplicationConfiguration
