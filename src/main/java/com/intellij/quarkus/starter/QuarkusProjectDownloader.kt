/*
 * Builds the starter's download URL from the wizard options. It takes group, artifact, version and
 * the upper-cased build tool id, then one e parameter per selected dependency, and URL-encodes
 * every value.
 */
package com.intellij.quarkus.starter

import com.intellij.frameworks.starters.WebStarterModuleBuilder
import com.intellij.frameworks.starters.WebStarterProjectDownloader
import com.intellij.util.io.HttpRequests
import java.net.URLEncoder

class QuarkusProjectDownloader(builder: WebStarterModuleBuilder<QuarkusOptions>) : WebStarterProjectDownloader<QuarkusOptions>(builder) {
  override fun createDownloadRequest(serverUrl: String) = myBuilder.options.run {
    val query = listOf("g" to group, "a" to artifact, "v" to version, "b" to buildTool.selected.id.uppercase()) +
                allDependencies.flatMap { it.options }.filter { it.id in selectedDependenciesIds }.map { "e" to it.id }
    HttpRequests.request("$serverUrl/api/download?" + query.joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, Charsets.UTF_8) })
  }
}
