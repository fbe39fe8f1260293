package com.intellij.quarkus.example

import com.intellij.frameworks.starters.WebStarterModuleBuilder
import com.intellij.frameworks.starters.WebStarterOptions
import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.openapi.extensions.ExtensionPointName
import io.quarkus.code.CodeQuarkusStandIn
import java.awt.Component
import java.awt.Container
import java.awt.GraphicsEnvironment
import java.io.File
import javax.swing.*

fun newProject(args: List<String>) {
  val service = if (args[0] == "local") CodeQuarkusStandIn() else null
  try {
    val builder = ExtensionPointName<WebStarterModuleBuilder<*>>("com.intellij.moduleBuilder").extensionList.first { it.builderId == "quarkus" }
    builder.serverUrl = service?.url ?: args[0]
    runWizard(builder, args.drop(1))
  }
  finally {
    service?.close()
  }
}

private fun all(c: Component): List<Component> = listOf(c) + (c as? Container)?.components.orEmpty().flatMap(::all)

private fun <T : WebStarterOptions> runWizard(builder: WebStarterModuleBuilder<T>, args: List<String>) {
  val options = builder.loadOptions()
  println("${builder.presentableName} ${builder.getDependenciesValidWord(true, false)} from ${builder.serverUrl} ([x] selected):")
  for (group in options.allDependencies) {
    println("  ${group.name}")
    for (o in group.options) {
      val links = options.getLinksFor(o).orEmpty().joinToString("") { "  ${it.type.name.lowercase()}: ${it.url}" }
      println("    [${if (o.id in options.selectedDependenciesIds) "x" else " "}] ${o.title} (${o.id})$links")
    }
  }
  for (e in args[5].split(',').filter { it.isNotBlank() }) {
    options.selectedDependenciesIds += options.allDependencies.flatMap { it.options }.map { it.id }.firstOrNull { it == e || it.endsWith(":$e") }
                                       ?: error("no extension $e")
  }
  val context = WizardContext(args[0])
  val step = builder.createStep(context)
  val panel = step.component
  for ((label, value) in listOf("Group:" to args[1], "Artifact:" to args[2], "Version:" to args[3])) {
    (all(panel).filterIsInstance<JLabel>().first { it.text == label }.labelFor as JTextField).text = value
  }
  all(panel).filterIsInstance<JRadioButton>().first { it.text.equals(args[4], true) }.doClick()
  if (!GraphicsEnvironment.isHeadless()) {
    val frame = JFrame(builder.presentableName)
    SwingUtilities.invokeAndWait { frame.contentPane.add(panel); frame.pack(); frame.isVisible = true }
    Thread.sleep(3000)
    SwingUtilities.invokeAndWait(frame::dispose)
  }
  step.validate()?.let { return println("refused: $it") }
  step.updateDataModel()
  val model = builder.createProject(context)
  println("module ${model.module.name}: SDK ${model.sdk?.name}, content root ${model.contentRoots.joinToString { it.path }}")
  val dir = File(args[0]).absoluteFile
  dir.walk().filter { it.isFile }.map { it.relativeTo(dir).invariantSeparatorsPath }.sorted().forEach { println("  $it") }
}
