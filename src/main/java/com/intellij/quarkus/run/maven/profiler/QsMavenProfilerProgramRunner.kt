/*
 * Lets profiler executors run a Quarkus Maven run configuration by passing the prepared jar run
 * settings to DefaultJavaProfilerRunner. canRun needs two things: a Quarkus Maven configuration,
 * and an executor whose registered profiler settings hold an IntelliJ profiler state. execute then
 * builds a new environment on the EDT, and the given state argument is not used.
 */
package com.intellij.quarkus.run.maven.profiler

import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.configurations.RunnerSettings
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.runners.GenericProgramRunner
import com.intellij.openapi.application.runInEdt
import com.intellij.profiler.DefaultProfilerExecutorGroup
import com.intellij.profiler.ultimate.DefaultJavaProfilerRunner
import com.intellij.profiler.ultimate.configurations.IntellijProfilerConfigurationState
import com.intellij.quarkus.run.maven.isQuarkusMavenRunConfig
import com.intellij.quarkus.run.maven.prepareJarRunConfigurationSettings

class QsMavenProfilerProgramRunner : GenericProgramRunner<RunnerSettings>() {
    override fun getRunnerId(): String = "QsMavenProfilerProgramRunner"

    override fun canRun(executorId: String, profile: RunProfile): Boolean {
        return isQuarkusMavenRunConfig(profile) && isProfilerExecutor(executorId)
    }

    override fun execute(environment: ExecutionEnvironment, state: RunProfileState) {
        // The executor from the incoming environment is reused, so the new environment carries the
        // same executor id that canRun checked.
        prepareJarRunConfigurationSettings(environment) { configSettings ->
            runInEdt {
                DefaultJavaProfilerRunner().apply {
                    execute(ExecutionEnvironment(
                        environment.executor,
                        this,
                        configSettings,
                        configSettings.configuration.project
                    ))
                }
            }
        }
    }

    private fun isProfilerExecutor(executorId: String): Boolean {
        // A missing executor group or an unregistered executor id gives null. Null never passes
        // the is check, so canRun returns false.
        val registeredSettings = DefaultProfilerExecutorGroup.getInstance()?.getRegisteredSettings(executorId)
        return registeredSettings?.state is IntellijProfilerConfigurationState
    }
}
