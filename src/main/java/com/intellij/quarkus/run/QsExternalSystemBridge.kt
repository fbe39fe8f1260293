/*
 * Connects Quarkus run configurations to a build tool. Bridges registered on the extension point
 * say which modules they handle and create the delegate configuration for those modules.
 * findDelegate asks the bridges in extension order, and validateRunTarget uses it to reject
 * projects in which no module has a delegate.
 */
package com.intellij.quarkus.run

import com.intellij.execution.Executor
import com.intellij.execution.configurations.*
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.*
import com.intellij.openapi.project.Project
import com.intellij.quarkus.run.gradle.QS_GRADLE_RUN_CONFIGURATION
import com.intellij.quarkus.run.maven.QS_MAVEN_RUN_CONFIGURATION
import org.jdom.Element

val QS_RUN_CONFIGURATIONS = listOf(QS_MAVEN_RUN_CONFIGURATION, QS_GRADLE_RUN_CONFIGURATION)

interface QsExternalSystemBridge {
  fun isApplicable(module: Module): Boolean
  fun createDelegateConfiguration(module: Module): RunConfiguration

  companion object {
    val EP_NAME = ExtensionPointName<QsExternalSystemBridge>("com.intellij.quarkus.externalSystemBridge")
    /**
     * The first applicable bridge wins; if none applies, the result is null.
     */
    fun findDelegate(module: Module) = EP_NAME.extensionList.firstOrNull { it.isApplicable(module) }?.createDelegateConfiguration(module)
    fun createMockDelegate(project: Project, name: String) = QsMockRunConfiguration(project, name)
  }
}

/** Keeps a delegate's saved settings while its module is not known. */
class QsMockRunConfiguration(project: Project, name: String) : RunConfigurationBase(project, null, name) {
  /**
   * Starts as an empty element named after the configuration until readExternal replaces it.
   */
  private var saved = Element(name)
  override fun getState(executor: Executor, environment: ExecutionEnvironment) = null
  /**
   * Stores a clone, so later changes to the passed element leave the saved copy as it was.
   */
  override fun readExternal(element: Element) { saved = element.clone() as Element }
  /**
   * Copies the saved children in, so the same settings can be written out any number of times.
   */
  override fun writeExternal(element: Element) { element.addContent(saved.cloneContent()) }
}

interface QsLocalRepoRootHolder {
  var localRepoRoot: String?
}

fun validateRunTarget(project: Project) {
  // Creates delegates module by module until one is found; a project with none fails validation.
  if (ModuleManager.getInstance(project).modules.none { QsExternalSystemBridge.findDelegate(it) != null })
    throw RuntimeConfigurationException("No Maven or Gradle module to run Quarkus in")
}
