package com.intellij.quarkus.run

import com.intellij.execution.Executor
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.configurations.RuntimeConfigurationException
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.quarkus.run.gradle.QS_GRADLE_RUN_CONFIGURATION
import com.intellij.quarkus.run.maven.QS_MAVEN_RUN_CONFIGURATION
import org.jdom.Element

/** The names under which a Quarkus run configuration saves its delegate. */
val QS_RUN_CONFIGURATIONS = listOf(QS_MAVEN_RUN_CONFIGURATION, QS_GRADLE_RUN_CONFIGURATION)

/** Joins a Quarkus run configuration to the build tool that runs its module in dev mode. */
interface QsExternalSystemBridge {
  fun isApplicable(module: Module): Boolean

  fun createDelegateConfiguration(module: Module): RunConfiguration

  companion object {
    val EP_NAME = ExtensionPointName<QsExternalSystemBridge>("com.intellij.quarkus.externalSystemBridge")

    fun findDelegate(module: Module) = EP_NAME.extensionList.firstOrNull { it.isApplicable(module) }?.createDelegateConfiguration(module)

    fun createMockDelegate(project: Project, name: String) = if (name in QS_RUN_CONFIGURATIONS) QsMockRunConfiguration(project, name) else null
  }
}

/** Stands for a delegate while its module is not known: keeps the delegate's saved settings as they are. */
class QsMockRunConfiguration(project: Project, name: String) : RunConfigurationBase(project, null, name) {
  private var saved = Element(name)

  override fun getState(executor: Executor, environment: ExecutionEnvironment) = null

  override fun readExternal(element: Element) {
    saved = element.clone() as Element
  }

  override fun writeExternal(element: Element) {
    element.addContent(saved.cloneContent())
  }
}

interface QsLocalRepoRootHolder {
  var localRepoRoot: String?
}

fun validateRunTarget(project: Project) {
  if (ModuleManager.getInstance(project).modules.none { QsExternalSystemBridge.findDelegate(it) != null })
    throw RuntimeConfigurationException("No Maven or Gradle module to run Quarkus in")
}
