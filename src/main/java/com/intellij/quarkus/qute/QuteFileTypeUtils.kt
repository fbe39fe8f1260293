/*
 * Decides whether a file is a Qute template. A name ending in one of the dedicated double
 * extensions is accepted at once. Otherwise the project, and then the file's own module, must have
 * one of the listed library jars, and the file must also have a plain supported extension, lie
 * under a resources/templates path and be in source content.
 */
package com.intellij.quarkus.qute

import com.intellij.java.library.JavaLibraryUtil
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.vfs.VirtualFile

private val QUTE_EXTENSIONS: List<String> = listOf(".qute.html", ".qute.htm", ".qute.txt", ".qute.json", ".qute.yaml", ".qute.yml")
private val QUTE_SUPPORTED_EXTENSIONS: List<String> = listOf(".html", ".htm", ".txt", ".json", ".yaml", ".yml")
private val QUTE_LIBRARIES: List<String> = listOf("io.quarkus:quarkus-qute", "io.quarkus.qute:qute-core")

fun isQuteFile(virtualFile: VirtualFile, project: Project): Boolean {
  val filename = virtualFile.name
  if (isQuteFileExtension(filename)) {
    return true
  }
  // Projects without either library reject plain-extension files here, before any path or index
  // lookup.
  if (!isQuteProject(project)) {
    return false
  }
  if (isQuteSupportedForFile(filename)) {
    // A plain substring test, so src/main/resources/templates/page.html passes, as does any deeper
    // folder under it.
    if (virtualFile.path.contains("resources/templates")) {
      if (ProjectRootManager.getInstance(project).fileIndex.isInSourceContent(virtualFile)) {
        // A file with no module is rejected even when it is in source content.
        val module = ModuleUtilCore.findModuleForFile(virtualFile, project) ?: return false
        return isQuteModule(module)
      }
    }
  }
  return false
}

private fun isQuteFileExtension(filename: String): Boolean {
  return QUTE_EXTENSIONS.any { filename.endsWith(it) }
}

private fun isQuteSupportedForFile(filename: String): Boolean {
  return QUTE_SUPPORTED_EXTENSIONS.any { filename.endsWith(it) }
}

private fun isQuteModule(module: Module): Boolean {
  return JavaLibraryUtil.hasAnyLibraryJar(module, QUTE_LIBRARIES)
}

private fun isQuteProject(project: Project): Boolean {
  return JavaLibraryUtil.hasAnyLibraryJar(project, QUTE_LIBRARIES)
}
