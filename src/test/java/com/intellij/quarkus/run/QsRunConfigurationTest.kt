package com.intellij.quarkus.run

import com.intellij.coverage.CoverageExecutor
import com.intellij.execution.DefaultRunExecutor
import com.intellij.execution.RunManager
import com.intellij.execution.configurations.JavaCommandLineState
import com.intellij.execution.impl.DefaultJavaProgramRunner
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.runners.ProgramRunner
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.profiler.DefaultProfilerExecutorGroup
import com.intellij.quarkus.openTestProject
import com.intellij.quarkus.run.gradle.profiler.QsGradleProfilerProgramRunner
import com.intellij.quarkus.run.maven.QsMavenRunConfiguration
import com.intellij.quarkus.run.maven.coverage.QsMavenCoverageProgramRunner
import com.intellij.quarkus.run.maven.profiler.QsMavenProfilerProgramRunner
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files

class QsRunConfigurationTest {
  private fun configurations(project: Project) = RunManager.getInstance(project).allConfigurationsList.filterIsInstance<QsRunConfiguration>()

  private fun parameters(configuration: QsRunConfiguration) = (configuration.delegateConfiguration as QsMavenRunConfiguration).runnerParameters

  private fun reopen(project: Project) = ProjectManager.getInstance().loadAndOpenProject(project.basePath)

  /** The test project "app" with [pom]'s text edited and [workspace] as its saved .idea/workspace.xml. */
  private fun openApp(pom: (String) -> String = { it }, workspace: String? = null): Project {
    val dir = Files.createTempDirectory("qs-run").toFile().resolve("app")
    File("src/test/resources/run/app").copyRecursively(dir)
    File(dir, "pom.xml").writeText(pom(File(dir, "pom.xml").readText()))
    workspace?.let { File(dir, ".idea").mkdir(); File(dir, ".idea/workspace.xml").writeText(it) }
    return ProjectManager.getInstance().loadAndOpenProject(dir.path)
  }

  @Test
  fun `import creates one Quarkus run configuration, saved and loaded back with its delegate`() {
    val project = openTestProject("run/app")
    val configuration = configurations(project).single()
    assertEquals("app", configuration.configurationModule.module?.name)
    assertEquals(listOf("quarkus:dev"), parameters(configuration).goals)
    assertEquals(project.basePath, parameters(configuration).workingDirPath)
    parameters(configuration).cmdOptions = "-o"
    parameters(configuration).profilesMap["dev"] = false
    project.save()

    val loaded = configurations(reopen(project)).single()
    assertEquals("-o", parameters(loaded).cmdOptions)
    assertEquals(mapOf("dev" to false), parameters(loaded).profilesMap)
  }

  @Test
  fun `no run configuration with the skip flag or autoCreateRunConfiguration false`() {
    assertTrue(configurations(openApp(pom = { it.replace("<skip>false</skip>", "<skip>true</skip>") })).isEmpty())
    val settings = """<project><component name="QuarkusSettings"><option name="autoCreateRunConfiguration" value="false"/></component></project>"""
    assertTrue(configurations(openApp(workspace = settings)).isEmpty())
  }

  @Test
  fun `a configuration whose module is gone keeps its delegate settings until the module is back`() {
    val project = openApp()
    parameters(configurations(project).single()).cmdOptions = "-X"
    project.save()
    File(project.basePath, "pom.xml").apply { writeText(readText().replace("<artifactId>app</artifactId>", "<artifactId>renamed</artifactId>")) }

    val reopened = reopen(project)
    val (gone, renamed) = configurations(reopened)
    assertInstanceOf(QsMockRunConfiguration::class.java, gone.delegateConfiguration)
    assertEquals("renamed", renamed.configurationModule.module?.name)
    assertTrue(File(project.basePath, ".idea/workspace.xml").readText().contains("cmdOptions=\"-X\""))

    ModuleManager.getInstance(reopened).addModule(Module("app", reopened, reopened.baseDir))
    val settings = RunManager.getInstance(reopened).allSettings.first()
    val state = gone.getState(DefaultRunExecutor(), ExecutionEnvironment(DefaultRunExecutor(), null, settings, reopened)) as JavaCommandLineState
    assertEquals(listOf("mvn", "quarkus:dev", "-X"), state.commandLine)
  }

  @Test
  fun `each executor finds its runner, coverage (Maven) and profile (Gradle) build the jar and run it`() {
    val project = openApp()
    val maven = RunManager.getInstance(project).allSettings.single()
    val gradleProject = openTestProject("run/gradle-app")
    QsRunConfigurationService.getInstance(gradleProject).createRunConfiguration(ModuleManager.getInstance(gradleProject).modules.single())
    val gradle = RunManager.getInstance(gradleProject).allSettings.single()
    val profiler = DefaultProfilerExecutorGroup.getInstance().intellijProfiler.executor
    assertInstanceOf(DefaultJavaProgramRunner::class.java, ProgramRunner.getRunner(DefaultRunExecutor.EXECUTOR_ID, maven.configuration))
    assertInstanceOf(QsMavenCoverageProgramRunner::class.java, ProgramRunner.getRunner(CoverageExecutor.EXECUTOR_ID, maven.configuration))
    assertInstanceOf(QsMavenProfilerProgramRunner::class.java, ProgramRunner.getRunner(profiler.id, maven.configuration))
    assertInstanceOf(QsGradleProfilerProgramRunner::class.java, ProgramRunner.getRunner(profiler.id, gradle.configuration))
    assertNull(ProgramRunner.getRunner(CoverageExecutor.EXECUTOR_ID, gradle.configuration))

    parameters(maven.configuration as QsRunConfiguration).apply { cmdOptions = "-o -q"; profilesMap["quick"] = true; profilesMap["slow"] = false }
    // stands for a Gradle build: takes the jar the Maven build made
    File(gradleProject.basePath, "gradlew").apply {
      writeText("#!/bin/sh\nmkdir -p build/quarkus-app && cp ${project.basePath}/target/quarkus-app/quarkus-run.jar build/quarkus-app/\n")
      setExecutable(true)
    }
    val output = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(output, true))
    try {
      for ((executor, settings) in listOf(CoverageExecutor() to maven, profiler to gradle)) {
        val runner = ProgramRunner.getRunner(executor.id, settings.configuration)!!
        runner.execute(ExecutionEnvironment(executor, runner, settings, settings.configuration.project))
      }
    }
    finally {
      System.setOut(out)
    }
    val text = output.toString()
    assertTrue(text.contains("> mvn package -DskipTests -o -q -P quick,!slow"), text)
    assertTrue(text.contains("Coverage: 2 of 2 classes loaded"), text)
    assertTrue(text.contains("> ./gradlew build -x test"), text)
    assertTrue(Regex("Profiler: JFR recording \\S+ \\([1-9]\\d* events\\)").containsMatchIn(text), text)
  }
}
