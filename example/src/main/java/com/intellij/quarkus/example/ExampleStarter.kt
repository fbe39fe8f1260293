/*
 * Drives the Quarkus new-project wizard without a user: it points the module builder at a server,
 * prints the offered extensions with defaults marked, selects those named in args[6], fills the
 * step's text fields and a radio button, validates, creates the project and lists its files.
 * args[0] is the server, args[2] to args[4] fill the text fields and args[5] names the radio
 * button.
 */
package com.intellij.quarkus.example

import com.intellij.frameworks.starters.WebStarterModuleBuilder
import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.openapi.extensions.ExtensionPointName
import io.quarkus.code.CodeQuarkusStandIn
import java.awt.*
import java.io.File
import javax.swing.*

private fun all(c: Component): List<Component> = listOf(c) + (c as? Container)?.components.orEmpty().flatMap(::all)

fun newProject(args: List<String>) {
  // With local a local service is made and closed by use when the block ends; otherwise args[0] is
  // the server URL and use on null closes nothing.
  val service = if (args[0] == "local") CodeQuarkusStandIn() else null
  service.use {
    // Throws if no registered module builder has the id quarkus.
    val builder = ExtensionPointName<WebStarterModuleBuilder<*>>("com.intellij.moduleBuilder").extensionList.first { it.builderId == "quarkus" }
    builder.serverUrl = service?.url ?: args[0]
    val options = builder.loadOptions()
    println("${builder.getDependenciesValidWord(true, true)} ([x]: default):")
    for (group in options.allDependencies) {
      println("  ${group.name}")
      for (o in group.options) {
        println("    [${if (o.id in options.selectedDependenciesIds) "x" else " "}] ${o.title} (${o.id})" + options.getLinksFor(o).orEmpty().joinToString("") { "  guide: ${it.url}" })
      }
    }
    val ids = options.allDependencies.flatMap { it.options }.map { it.id }
    // Each comma-separated entry matches an offered id equal to it or ending in :entry, so
    // resteasy matches io.quarkus:resteasy; blank entries are ignored and an unmatched one throws.
    args[6].split(',').filter(String::isNotBlank).mapTo(options.selectedDependenciesIds) { e -> ids.firstOrNull { ":$it".endsWith(":$e") } ?: error("no extension $e") }
    val context = WizardContext(args[1])
    val step = builder.createStep(context)
    val panel = step.component
    // Text fields take args[2] onward in the order the component tree lists them.
    all(panel).filterIsInstance<JTextField>().forEachIndexed { i, field -> field.text = args[i + 2] } // group, artifact, version
    // Clicks the first radio button whose label equals args[5] ignoring case; none matching
    // throws.
    all(panel).filterIsInstance<JRadioButton>().first { it.text.equals(args[5], true) }.doClick()
    // When a display exists the panel is shown for three seconds and the frame disposed before
    // validation.
    if (!GraphicsEnvironment.isHeadless()) JFrame(builder.presentableName).run {
      add(panel); pack(); isVisible = true
      Thread.sleep(3000)
      dispose()
    }
    // A validation message ends the command before the data model is updated.
    step.validate()?.let { return println("refused: $it") }
    step.updateDataModel()
    val model = builder.createProject(context)
    // single throws unless the created model has exactly one content root.
    val dir = File(model.contentRoots.single().path)
    println("module ${model.module.name}, SDK ${model.sdk?.name}, files in $dir:")
    // Paths are relative to the root with forward slashes and sorted, so the listing is the same
    // on any platform.
    dir.walk().filter { it.isFile }.map { it.relativeTo(dir).invariantSeparatorsPath }.sorted().forEach { println("  $it") }
  }
}
