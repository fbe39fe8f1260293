package com.intellij.quarkus.example

import com.intellij.coverage.CoverageExecutor
import com.intellij.execution.DefaultRunExecutor
import com.intellij.execution.RunManager
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.runners.ProgramRunner
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.profiler.DefaultProfilerExecutorGroup
import com.intellij.quarkus.run.QsExternalSystemBridge
import com.intellij.quarkus.run.QsRunConfiguration
import com.intellij.quarkus.run.QsRunConfigurationService
import org.jdom.input.SAXBuilder
import org.jdom.output.Format
import org.jdom.output.XMLOutputter
import java.io.File

/** `run <dir> [run|coverage|profile]`: the first Quarkus run configuration, through the runner that can run it. */
fun run(args: List<String>) {
  val mode = args.getOrElse(1) { "run" }
  // dev mode runs until stopped
  if (mode == "run" && System.getProperty("idea.run.timeout") == null) System.setProperty("idea.run.timeout", "60")
  val project = openProject(args[0])
  val runManager = RunManager.getInstance(project)
  if (runManager.allConfigurationsList.none { it is QsRunConfiguration }) {
    // as a user adds one by hand (e.g. for a Gradle module, which the Maven import does not cover)
    val module = ModuleManager.getInstance(project).modules.firstOrNull { QsExternalSystemBridge.findDelegate(it) != null }
      ?: return println("no Maven or Gradle module")
    println("no Quarkus run configuration: adding one for module ${module.name}")
    QsRunConfigurationService.getInstance(project).createRunConfiguration(module)
  }
  val settings = runManager.allSettings.first { it.configuration is QsRunConfiguration }
  val executor = when (mode) {
    "coverage" -> CoverageExecutor()
    "profile" -> DefaultProfilerExecutorGroup.getInstance().intellijProfiler.executor
    else -> DefaultRunExecutor()
  }
  settings.configuration.checkConfiguration()
  val runner = ProgramRunner.getRunner(executor.id, settings.configuration)
    ?: return println("no runner can run '${settings.name}' with the ${executor.id} executor")
  println("run configuration '${settings.name}' with the ${executor.id} executor by ${runner.runnerId}")
  runner.execute(ExecutionEnvironment(executor, runner, settings, project))
}

/** The run configurations saved in .idea/workspace.xml. */
fun printRunConfigurations(project: Project) {
  val workspace = File(project.basePath, ".idea/workspace.xml")
  val component = if (workspace.isFile) SAXBuilder().build(workspace).rootElement.getChildren("component")
    .map { it as org.jdom.Element }.firstOrNull { it.getAttributeValue("name") == "RunManager" } else null
  if (component == null || component.children.isEmpty()) return println("run configurations: none")
  println("run configurations (.idea/workspace.xml):")
  println(XMLOutputter(Format.getPrettyFormat()).outputString(component))
}
