/*
 * Lets the coverage executor run a Quarkus Maven run configuration. canRun accepts it only for the
 * coverage executor, and only when some coverage engine applies to a jar run configuration built
 * from it. execute passes the prepared jar settings to a new QsMavenCoverageRunner on the EDT.
 */
package com.intellij.quarkus.run.maven.coverage

import com.intellij.coverage.CoverageEngine
import com.intellij.coverage.CoverageExecutor
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.configurations.RunnerSettings
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.runners.GenericProgramRunner
import com.intellij.openapi.application.runInEdt
import com.intellij.quarkus.run.QsRunConfiguration
import com.intellij.quarkus.run.maven.createJarRunConfiguration
import com.intellij.quarkus.run.maven.isQuarkusMavenRunConfig
import com.intellij.quarkus.run.maven.prepareJarRunConfigurationSettings

class QsMavenCoverageProgramRunner : GenericProgramRunner<RunnerSettings>() {
    override fun getRunnerId(): String = "QsMavenCoverageProgramRunner"

    override fun canRun(executorId: String, profile: RunProfile): Boolean {
        return isQuarkusMavenRunConfig(profile)
                && executorId == CoverageExecutor.EXECUTOR_ID
                && hasSuitableCoverageEngine(profile)
    }

    /**
     * The incoming state is ignored. The run is rebuilt from the settings that
     * prepareJarRunConfigurationSettings hands to its callback, in a new ExecutionEnvironment with
     * a new CoverageExecutor and the project of those settings.
     */
    override fun execute(environment: ExecutionEnvironment, state: RunProfileState) {
        prepareJarRunConfigurationSettings(environment) { configSettings ->
            runInEdt {
                val coverageRunner = QsMavenCoverageRunner()
                coverageRunner.execute(ExecutionEnvironment(CoverageExecutor(), coverageRunner, configSettings, configSettings.configuration.project))
            }
        }
    }

    private fun hasSuitableCoverageEngine(profile: RunProfile): Boolean {
        val config = profile as? QsRunConfiguration
        // Returns false if the profile is not a QsRunConfiguration, has no project, or yields no
        // jar run configuration.
        val runConfig = config?.run { project?.let { createJarRunConfiguration(it) } } ?: return false
        // The first applicable engine from the extension point is enough.
        return CoverageEngine.EP_NAME.findFirstSafe { it.isApplicableTo(runConfig) } != null
    }
}
