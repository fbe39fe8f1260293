package com.intellij.quarkus.run

import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ConfigurationType
import com.intellij.openapi.project.Project

class QsRunConfigurationType : ConfigurationType {
  private val factory = object : ConfigurationFactory(this) {
    override fun createTemplateConfiguration(project: Project) = QsRunConfiguration(project, this, "Quarkus")
  }

  override fun getId() = "QsRunConfigurationType"

  override fun getConfigurationFactories() = arrayOf<ConfigurationFactory>(factory)

  companion object {
    fun getInstance(): QsRunConfigurationType = ConfigurationType.CONFIGURATION_TYPE_EP.findExtension(QsRunConfigurationType::class.java)
  }
}
