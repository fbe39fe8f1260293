/*
 * Works only for jar applications under the coverage executor. It sends the JVM's class-load log
 * to a temporary file, runs the program, and then counts the loaded classes that came from jars
 * against all class entries of those jars.
 */
package com.intellij.quarkus.run.maven.coverage

import com.intellij.coverage.CoverageExecutor
import com.intellij.execution.configurations.*
import com.intellij.execution.jar.JarApplicationConfiguration
import com.intellij.execution.runners.*
import java.io.File
import java.util.jar.JarFile

/** Coverage by class: which classes of the application's jars the run loaded. */
class QsMavenCoverageRunner : GenericProgramRunner<RunnerSettings>() {
  override fun getRunnerId() = "QsMavenCoverageRunner"
  override fun canRun(executorId: String, profile: RunProfile) = executorId == CoverageExecutor.EXECUTOR_ID && profile is JarApplicationConfiguration

  override fun execute(environment: ExecutionEnvironment, state: RunProfileState) {
    val log = File.createTempFile("coverage-", ".log")
    (state as JavaCommandLineState).commandLine.add(1, "-Xlog:class+load=info:file=$log:none")
    doExecute(state, environment)
    // Group 1 is the class name and group 2 the jar path after file:; "org.acme.A source:
    // file:/w/app.jar" gives org.acme.A and /w/app.jar. Lines from other sources are dropped.
    val loaded = log.readLines().mapNotNull { Regex("(\\S+) source: \\S*file:(\\S+\\.jar)").find(it)?.groupValues }
    // The toSet counts each jar once, however many of its classes were loaded.
    val total = loaded.map { it[2] }.toSet().sumOf { JarFile(it).use { jar -> jar.stream().filter { e -> e.name.endsWith(".class") }.count() } }
    println("Coverage: ${loaded.size} of $total classes loaded: ${loaded.joinToString { it[1] }}")
    log.delete()
  }
}
