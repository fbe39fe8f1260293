/*
 * Declares the Quarkus run configuration type; its template is a QsRunConfiguration named Quarkus,
 * and getInstance finds the registered instance through the configuration type extension point.
 */
package com.intellij.quarkus.run

import com.intellij.execution.configurations.*
import com.intellij.openapi.project.Project

class QsRunConfigurationType : SimpleConfigurationType("QsRunConfigurationType") {
  override fun createTemplateConfiguration(project: Project) = QsRunConfiguration(project, this, "Quarkus")

  companion object {
    fun getInstance(): QsRunConfigurationType = ConfigurationType.CONFIGURATION_TYPE_EP.findExtension(QsRunConfigurationType::class.java)
  }
}
