/*
 * Checks the Quarkus run configuration lifecycle on Maven test projects: creation on import,
 * saving of delegate settings, the QsMockRunConfiguration kept while a module is missing, the two
 * opt-outs, and which program runner each executor picks. The helpers list the QsRunConfiguration
 * instances and reach the Maven runner parameters through the delegate. They also reopen a project
 * from its base path and edit pom.xml text in place.
 */
package com.intellij.quarkus.run

import com.intellij.coverage.CoverageExecutor
import com.intellij.execution.*
import com.intellij.execution.configurations.*
import com.intellij.execution.runners.*
import com.intellij.openapi.module.*
import com.intellij.openapi.project.*
import com.intellij.profiler.DefaultProfilerExecutorGroup
import com.intellij.quarkus.openTestProject
import com.intellij.quarkus.run.maven.QsMavenRunConfiguration
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.*

class QsRunConfigurationTest {
  fun configurations(project: Project) = RunManager.getInstance(project).allConfigurationsList.filterIsInstance<QsRunConfiguration>()
  // The casts fail unless the configuration delegates to Maven.
  fun parameters(configuration: RunConfiguration) = ((configuration as QsRunConfiguration).delegateConfiguration as QsMavenRunConfiguration).runnerParameters
  fun reopen(project: Project) = ProjectManager.getInstance().loadAndOpenProject(project.basePath)
  fun editPom(project: Project, from: String, to: String) = File(project.basePath, "pom.xml").run { writeText(readText().replace(from, to)) }

  @Test
  fun `created on import unless skipped or turned off, saved with its delegate, kept by the mock while the module is gone`() {
    val project = openTestProject("run/app")
    parameters(configurations(project).single()).apply { cmdOptions = "-o"; profilesMap["dev"] = false }
    project.save()
    assertEquals(mapOf("dev" to false), parameters(configurations(reopen(project)).single()).profilesMap)
    // After the artifact id changes, the reopened project still lists the old configuration, but
    // its delegate is a QsMockRunConfiguration.
    editPom(project, ">app<", ">renamed<")
    val reopened = reopen(project)
    val gone = configurations(reopened).first()
    assertInstanceOf(QsMockRunConfiguration::class.java, gone.delegateConfiguration)
    // Adding a module named app again lets the kept configuration build its command line from the
    // saved settings.
    ModuleManager.getInstance(reopened).addModule(Module("app", reopened, reopened.baseDir))
    val state = gone.getState(DefaultRunExecutor(), ExecutionEnvironment(null, null, null, null)) as JavaCommandLineState
    // The saved -o option follows the goal, and the disabled dev profile becomes -P !dev.
    assertEquals(listOf("mvn", "quarkus:dev", "-o", "-P", "!dev"), state.commandLine)
    val workspace = File(project.basePath, ".idea/workspace.xml")
    // autoCreateRunConfiguration set to false in workspace.xml stops creation on the next open.
    workspace.writeText("""<project><component name="QuarkusSettings"><option name="autoCreateRunConfiguration" value="false"/></component></project>""")
    assertTrue(configurations(reopen(project)).isEmpty())
    workspace.delete()
    // With skip set to true in the pom, no configuration is created either.
    editPom(project, "<skip>false", "<skip>true")
    assertTrue(configurations(reopen(project)).isEmpty())
  }

  @Test
  fun `each executor finds its runner, coverage and profiler build the jar and run it`() {
    val project = openTestProject("run") // modules in folders below the project's
    val maven = RunManager.getInstance(project).allSettings.single()
    // The module not named app gets its configuration appended, so last() picks it as the Gradle
    // one.
    QsRunConfigurationService.getInstance(project).createRunConfiguration(ModuleManager.getInstance(project).modules.single { it.name != "app" })
    val gradle = RunManager.getInstance(project).allSettings.last()
    val profiler = DefaultProfilerExecutorGroup.getInstance().intellijProfiler.executor
    val runs = listOf(CoverageExecutor() to maven, profiler to maven, profiler to gradle, CoverageExecutor() to gradle)
      .map { (executor, settings) -> ProgramRunner.getRunner(executor.id, settings.configuration)?.let { ExecutionEnvironment(executor, it, settings, null) } }
    // Gradle under coverage finds no runner, so the last environment is null.
    val ids = listOf("QsMavenCoverageProgramRunner", "QsMavenProfilerProgramRunner", "QsGradleProfilerProgramRunner", null)
    assertEquals(ids, runs.map { it?.runner?.runnerId })
    // Enabled profiles are listed as they are and disabled ones with !, joined by commas, as the
    // expected -P quick,!slow shows.
    parameters(maven.configuration).apply { cmdOptions = "-q"; profilesMap["quick"] = true; profilesMap["slow"] = false }
    // stands for a Gradle build: takes the jar the Maven build made
    File(project.basePath, "gradle-app/gradlew").apply {
      writeText("#!/bin/sh\nmkdir -p build/quarkus-app; cp ${project.basePath}/app/target/quarkus-app/*.jar build/quarkus-app")
      setExecutable(true)
    }
    val out = System.out
    // System.out is redirected so the printed build commands and the coverage line can be checked;
    // it is restored right after.
    val output = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
    // Only Maven coverage and Gradle profiler are run.
    for (i in listOf(0, 2)) runs[i]!!.runner.execute(runs[i])
    System.setOut(out)
    for (line in listOf("> mvn package -DskipTests -q -P quick,!slow", "Coverage: 1 of 2 classes loaded", "> ./gradlew build -x test", "Profiler: JFR recording"))
      assertTrue(output.toString().contains(line), output.toString())
  }
}
