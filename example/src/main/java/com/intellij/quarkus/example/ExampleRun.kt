/*
 * Runs a run configuration after creating one for the first module, with the executor picked by
 * args[1]: coverage, profile, or the default run executor for any other value. Also prints the
 * project's run configuration state as indented XML.
 */
package com.intellij.quarkus.example

import com.intellij.coverage.CoverageExecutor
import com.intellij.execution.*
import com.intellij.execution.runners.*
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.profiler.DefaultProfilerExecutorGroup
import com.intellij.quarkus.run.QsRunConfigurationService
import org.jdom.output.*

fun run(args: List<String>) {
  val project = openProject(args[0])
  // as a user adds one (the importer makes none for Gradle)
  QsRunConfigurationService.getInstance(project).createRunConfiguration(ModuleManager.getInstance(project).modules.first())
  // Uses the first of all settings in the project; first throws if there are none.
  val settings = RunManager.getInstance(project).allSettings.first()
  val profiler = DefaultProfilerExecutorGroup.getInstance().intellijProfiler.executor
  val executor = mapOf("coverage" to CoverageExecutor(), "profile" to profiler)[args.getOrNull(1)] ?: DefaultRunExecutor()
  // Checking before the runner lookup makes an invalid configuration throw before anything starts.
  settings.configuration.checkConfiguration()
  // Ends with a message when no runner accepts this executor and configuration.
  val runner = ProgramRunner.getRunner(executor.id, settings.configuration) ?: return println("no runner for ${executor.id}")
  println("${settings.configuration.name}: ${runner.runnerId}")
  runner.execute(ExecutionEnvironment(executor, runner, settings, project))
}

/** The run configurations as the import saved them in .idea/workspace.xml. */
fun printRunConfigurations(project: Project) {
  // RunManager's state is a JDOM element, printed with indentation.
  println(XMLOutputter(Format.getPrettyFormat()).outputString(RunManager.getInstance(project).state))
}
