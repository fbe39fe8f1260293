/*
 * Project service that adds a Quarkus run configuration for a module, built from the type's
 * template and named by its own suggestion, unless one already targets that module.
 */
package com.intellij.quarkus.run

import com.intellij.execution.RunManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

class QsRunConfigurationService(private val project: Project) {
  fun createRunConfiguration(module: Module) {
    val runManager = RunManager.getInstance(project)
    // A Quarkus run configuration already bound to this module means nothing is added.
    if (runManager.allConfigurationsList.any { it is QsRunConfiguration && it.configurationModule.module == module }) return
    val type = QsRunConfigurationType.getInstance()
    val configuration = type.createTemplateConfiguration(project).apply { setModule(module); name = suggestedName() }
    runManager.addConfiguration(runManager.createConfiguration(configuration, type))
    // Saves the project at once so the new configuration is written out.
    project.save()
  }

  companion object {
    fun getInstance(project: Project) = project.getService(QsRunConfigurationService::class.java)
  }
}
