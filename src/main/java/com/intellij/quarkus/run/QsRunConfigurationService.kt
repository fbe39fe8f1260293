package com.intellij.quarkus.run

import com.intellij.execution.RunManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

class QsRunConfigurationService(private val project: Project) {
  /** Adds a Quarkus run configuration for the module unless it has one, and saves the project's run configurations. */
  fun createRunConfiguration(module: Module) {
    val runManager = RunManager.getInstance(project)
    if (runManager.allConfigurationsList.any { it is QsRunConfiguration && it.configurationModule.module == module }) return
    val factory = QsRunConfigurationType.getInstance().configurationFactories[0]
    val configuration = factory.createTemplateConfiguration(project) as QsRunConfiguration
    configuration.setModule(module)
    configuration.name = configuration.suggestedName()
    runManager.addConfiguration(runManager.createConfiguration(configuration, factory))
    project.save()
  }

  companion object {
    fun getInstance(project: Project): QsRunConfigurationService = project.getService(QsRunConfigurationService::class.java)
  }
}
