/*
 * Lets the Profile action run a Quarkus Gradle run configuration. canRun accepts only such
 * configurations, and only for profiler executors whose registered settings hold an IntelliJ
 * profiler state. execute passes the environment to prepareJarRunConfigurationSettings, and each
 * settings object that comes back through the callback is started on the EDT with the default Java
 * profiler runner, under the original executor.
 */
package com.intellij.quarkus.run.gradle.profiler

import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.configurations.RunnerSettings
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.runners.GenericProgramRunner
import com.intellij.openapi.application.runInEdt
import com.intellij.profiler.DefaultProfilerExecutorGroup
import com.intellij.profiler.ultimate.DefaultJavaProfilerRunner
import com.intellij.profiler.ultimate.configurations.IntellijProfilerConfigurationState
import com.intellij.quarkus.run.gradle.isQuarkusGradleRunConfig
import com.intellij.quarkus.run.gradle.prepareJarRunConfigurationSettings

/**
 * Generic implementation to support `Profile` feature for a Run Configuration.
 */
class QsGradleProfilerProgramRunner : GenericProgramRunner<RunnerSettings>() {

  /**
   * The id must stay stable because the platform identifies runners by this string.
   */
  override fun getRunnerId() = "QsGradleProfilerProgramRunner"

  /**
   * Both checks must pass, so a Quarkus Gradle configuration under a non-profiler executor is left
   * to other runners.
   */
  override fun canRun(executorId: String, profile: RunProfile) = isQuarkusGradleRunConfig(profile) && executorId.isProfilerExecutor()

  override fun execute(environment: ExecutionEnvironment, state: RunProfileState) {
    // The callback receives jar-based run settings, and the profiler session runs those settings
    // instead of the Gradle configuration.
    prepareJarRunConfigurationSettings(environment) { settings ->
      runInEdt {
        // A new profiler runner is built so that the new environment names it as the runner that
        // executes the settings.
        DefaultJavaProfilerRunner().let { runner ->
          runner.execute(ExecutionEnvironment(environment.executor, runner, settings, settings.configuration.project))
        }
      }
    }
  }

  private fun String.isProfilerExecutor(): Boolean {
    // A missing executor group or missing registered settings for this executor id returns false.
    val profilerExecutorSettings = DefaultProfilerExecutorGroup.getInstance()?.getRegisteredSettings(this)
      ?: return false
    return profilerExecutorSettings.state is IntellijProfilerConfigurationState
  }
}
