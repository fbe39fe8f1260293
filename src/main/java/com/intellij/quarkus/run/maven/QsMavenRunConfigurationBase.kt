/*
 * Maven run configuration base that uses the first Maven factory and the Quarkus configuration
 * name. It persists two extra fields, the local repository root and the terminal emulation flag,
 * as child elements next to the parent's serialized data.
 */
package com.intellij.quarkus.run.maven

import com.intellij.openapi.project.Project
import com.intellij.quarkus.run.QsLocalRepoRootHolder
import org.jdom.Element
import org.jetbrains.idea.maven.execution.MavenRunConfiguration
import org.jetbrains.idea.maven.execution.MavenRunConfigurationType

abstract class QsMavenRunConfigurationBase(project: Project) : 
  MavenRunConfiguration(project, MavenRunConfigurationType.getInstance().configurationFactories[0], QS_MAVEN_RUN_CONFIGURATION), 
  QsLocalRepoRootHolder {

  override var localRepoRoot: String? = null

  /**
   * The default follows the platform, so new configurations start with emulation off on Windows.
   */
  var emulateTerminal: Boolean = isTerminalEmulationAvailable()

  /**
   * An element that is missing leaves the field's current value unchanged.
   */
  override fun readExternal(element: Element) {
    super.readExternal(element)
    element.getChild(TARGET_MAVEN_LOCAL_REPO_KEY)?.let {
      localRepoRoot = it.textTrim
    }
    element.getChild(EMULATE_TERMINAL_KEY)?.let {
      // The parse is strict, so "TRUE" or any malformed text becomes false.
      emulateTerminal = it.text.toBooleanStrictOrNull() ?: false
    }
  }

  override fun writeExternal(element: Element) {
    super.writeExternal(element)
    element.addContent(Element(TARGET_MAVEN_LOCAL_REPO_KEY).apply {
      text = localRepoRoot
    })
    element.addContent(Element(EMULATE_TERMINAL_KEY).apply {
      text = emulateTerminal.toString()
    })
  }
}
