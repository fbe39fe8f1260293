/*
 * Builds a Quarkus jar with Maven for a Quarkus run configuration whose delegate is a Maven
 * configuration, and reports completion through onReady. The build runs the package goal with
 * tests skipped, adds the user's extra command-line options, and passes the enabled and disabled
 * profiles from the delegate's runner parameters.
 */
package com.intellij.quarkus.run.maven

import com.intellij.openapi.application.runInEdt
import com.intellij.quarkus.run.QsRunConfiguration
import com.intellij.util.text.nullize
import org.jetbrains.idea.maven.execution.MavenRunner
import org.jetbrains.idea.maven.execution.MavenRunnerParameters
import org.jetbrains.idea.maven.model.MavenExplicitProfiles

fun buildQuarkusJar(qsRunConfiguration: QsRunConfiguration, onReady: () -> Unit) {
  // For any other delegate the function returns at once and onReady is never called.
  val qsMavenRunConfiguration = qsRunConfiguration.delegateConfiguration as? QsMavenRunConfiguration ?: return
  with(qsMavenRunConfiguration) {
    // Example: cmdOptions "-X  -U" gives goals ["package", "-DskipTests", "-X", "-U"].
    val goals = listOf("package", "-DskipTests") + splitParams(runnerParameters)
    val explicitProfiles = convertMavenProfiles(runnerParameters.profilesMap)
    val params = MavenRunnerParameters(true, runnerParameters.workingDirPath, runnerParameters.pomFileName,
                                       goals, explicitProfiles.enabledProfiles, explicitProfiles.disabledProfiles)
    val mavenRunner = MavenRunner.getInstance(project)
    runInEdt {
      // onReady is handed to the Maven runner as its completion callback, so it runs only after
      // that run ends.
      mavenRunner.run(params, mavenRunner.settings) { onReady() }
    }
  }
}

/**
 * Path relative to the Maven working directory. QsMavenRunUtils appends it to that directory.
 */
fun getQsJarPath(): String = "target/quarkus-app/quarkus-run.jar"

/**
 * A null option string is treated as empty. nullize(true) turns blank pieces into null, so
 * repeated spaces produce no empty goals.
 */
private fun splitParams(runnerParameters: MavenRunnerParameters) =
  (runnerParameters.cmdOptions ?: "").split(' ').mapNotNull { it.nullize(true) }

/**
 * Example: {dev=true, prod=false} gives enabled [dev] and disabled [prod].
 */
private fun convertMavenProfiles(profilesMap: Map<String, Boolean>): MavenExplicitProfiles {
  val enabledProfiles: MutableList<String> = ArrayList()
  val disabledProfiles: MutableList<String> = ArrayList()
  for ((profile, enabled) in profilesMap.entries) {
    if (enabled) {
      enabledProfiles.add(profile)
    }
    else {
      disabledProfiles.add(profile)
    }
  }
  return MavenExplicitProfiles(enabledProfiles, disabledProfiles)
}
