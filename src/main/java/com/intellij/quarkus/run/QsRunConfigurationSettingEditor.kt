/*
 * Settings editor made of a single module combo box. Reset fills it with the configuration's valid
 * modules and selects the current one. Apply writes the selection back, which is null when nothing
 * is selected.
 */
package com.intellij.quarkus.run

import com.intellij.openapi.module.Module
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import javax.swing.*

class QsRunConfigurationSettingEditor(project: Project) : SettingsEditor<QsRunConfiguration>() {
  private val modules = JComboBox<Module>()

  override fun resetEditorFrom(configuration: QsRunConfiguration) {
    modules.model = DefaultComboBoxModel(configuration.validModules.toTypedArray())
    modules.selectedItem = configuration.configurationModule.module
  }

  override fun applyEditorTo(configuration: QsRunConfiguration) = configuration.setModule(modules.selectedItem as Module?)
  override fun createEditor() = modules
}
