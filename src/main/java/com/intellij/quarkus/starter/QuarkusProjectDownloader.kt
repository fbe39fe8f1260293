package com.intellij.quarkus.starter

import com.intellij.frameworks.starters.WebStarterModuleBuilder
import com.intellij.frameworks.starters.WebStarterProjectDownloader
import com.intellij.util.io.HttpRequests
import com.intellij.util.io.RequestBuilder
import java.net.URLEncoder

/** code.quarkus.io's download request: coordinates, build tool and the chosen extensions in the catalogue's order. */
class QuarkusProjectDownloader(builder: WebStarterModuleBuilder<QuarkusOptions>) : WebStarterProjectDownloader<QuarkusOptions>(builder) {
  override fun createDownloadRequest(serverUrl: String): RequestBuilder {
    val options = myBuilder.options
    val extensions = options.allDependencies.flatMap { it.options }.filter { it.id in options.selectedDependenciesIds }
    val query = listOf("g" to options.group, "a" to options.artifact, "v" to options.version,
                       "b" to options.buildTool.selected.id.uppercase()) + extensions.map { "e" to it.id }
    return HttpRequests.request("$serverUrl/api/download?" + query.joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, Charsets.UTF_8) })
  }
}
