package com.intellij.quarkus.run

import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import javax.swing.DefaultComboBoxModel
import javax.swing.JComboBox
import javax.swing.JComponent

/** Chooses the Quarkus module of the configuration. */
class QsRunConfigurationSettingEditor(private val project: Project) : SettingsEditor<QsRunConfiguration>() {
  private val modules = JComboBox<String>()

  override fun resetEditorFrom(configuration: QsRunConfiguration) {
    modules.model = DefaultComboBoxModel(configuration.validModules.map { it.name }.toTypedArray())
    modules.selectedItem = configuration.configurationModule.module?.name
  }

  override fun applyEditorTo(configuration: QsRunConfiguration) {
    configuration.setModule((modules.selectedItem as String?)?.let { ModuleManager.getInstance(project).findModuleByName(it) })
  }

  override fun createEditor(): JComponent = modules
}
