/*
 * Holds the shared constants and terminal-emulation checks for Quarkus Maven run configurations,
 * and the configuration that runs a module in dev mode. getState takes the parent's Java
 * command-line state. It then adds a local Maven repository system property when one is set, and
 * decides whether the process output goes through an emulated terminal.
 */
package com.intellij.quarkus.run.maven

import com.intellij.execution.Executor
import com.intellij.execution.configurations.JavaCommandLineState
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.target.local.LocalTargetEnvironmentRequest
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.SystemInfo

/**
 * This name is passed to the Maven run configuration base constructor.
 */
const val QS_MAVEN_RUN_CONFIGURATION = "QsMavenRunConfiguration"
private const val MAVEN_REPO_LOCAL_PARAMETER = "maven.repo.local"
/**
 * XML child element names that QsMavenRunConfigurationBase reads and writes when it persists its
 * fields.
 */
internal const val TARGET_MAVEN_LOCAL_REPO_KEY = "targetMavenLocalRepo"
internal const val EMULATE_TERMINAL_KEY = "emulateTerminal"
private const val DEV_APP_MODEL_DAT = "/quarkus/bootstrap/dev-app-model.dat"
internal val TARGET_TYPE_KEY = Key.create<Boolean>("QS_RUN_ON_REMOTE_TARGET")
internal val LOG = Logger.getInstance(QsMavenRunConfiguration::class.java)

/**
 * On Windows terminal emulation is always reported as unavailable.
 */
fun isTerminalEmulationAvailable(): Boolean = !SystemInfo.isWindows

/**
 * All three conditions must hold, so a target request that is not local turns emulation off even
 * when the user enabled it.
 */
internal fun emulateTerminal(configuration: QsMavenRunConfiguration, state: JavaCommandLineState): Boolean =
  isTerminalEmulationAvailable() && state.targetEnvironmentRequest is LocalTargetEnvironmentRequest && configuration.emulateTerminal

/** Runs the module in Quarkus dev mode (`quarkus:dev`) with its Maven settings. */
class QsMavenRunConfiguration(project: Project) : QsMavenRunConfigurationBase(project) {
  override fun getState(executor: Executor, environment: ExecutionEnvironment): JavaCommandLineState {
    val state = super.getState(executor, environment) as JavaCommandLineState
    // A null or blank root adds nothing. A root of "/tmp/repo" adds "-Dmaven.repo.local=/tmp/repo"
    // to the command line.
    localRepoRoot?.takeIf { it.isNotBlank() }?.let { state.commandLine.add("-D$MAVEN_REPO_LOCAL_PARAMETER=$it") }
    // The flag is recomputed on every run, so the platform and target checks override the stored
    // preference.
    state.emulateTerminal = emulateTerminal(this, state)
    return state
  }
}
