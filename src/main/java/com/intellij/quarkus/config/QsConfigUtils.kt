/*
 * Helpers for finding Quarkus config files and reading profiles from them. A config file is named
 * application or application-<profile> with extension properties, yaml or yml, and lies directly
 * in a source root called resources. processConfigFiles walks such files and hands each to the
 * first contributor for its type, and profile lookup, value search and profile references build on
 * it.
 */
package com.intellij.quarkus.config

import com.intellij.codeInsight.CharTailType
import com.intellij.codeInsight.TailType
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.*
import com.intellij.quarkus.config.profiles.QsProfilePsiReference
import com.intellij.util.PairProcessor

object QsConfigUtils {
  /**
   * Group 2 holds the profile: application-dev.yaml gives dev, while application.properties leaves
   * it empty.
   */
  private val CONFIG_FILE_NAME = Regex("application(-([^.]+))?\\.(properties|yaml|yml)")

  fun isConfigFile(file: PsiFile): Boolean {
    // Checks the original file so an in-memory copy is judged by its real location; a file without
    // a virtual file or module is never a config file.
    val virtualFile = file.originalFile.virtualFile ?: return false
    val module = ModuleUtilCore.findModuleForFile(virtualFile, file.project) ?: return false
    // The parent check means a file in a subfolder of resources does not count.
    return CONFIG_FILE_NAME.matches(virtualFile.name) && virtualFile.parent in resourceRoots(module, true)
  }

  private fun resourceRoots(module: Module, includeTests: Boolean) =
    ModuleRootManager.getInstance(module).getSourceRoots(includeTests).filter { it.name == "resources" }

  /**
   * Null for the plain application file and for names that do not match.
   */
  fun getFileProfile(file: PsiFile): String? = CONFIG_FILE_NAME.matchEntire(file.name)?.groupValues?.get(2)?.ifEmpty { null }

  /**
   * Drops a leading %profile segment: %dev.quarkus.http.port gives quarkus.http.port, and %dev
   * with no dot gives an empty string.
   */
  fun trimProfile(key: String): String = if (key.startsWith('%')) key.substringAfter('.', "") else key

  fun createProfileReference(element: PsiElement): QsProfilePsiReference? {
    val text = element.text
    // A quoted key starts after its opening quote; text that starts with neither a quote plus %
    // nor % has no profile reference.
    val start = if (text.startsWith("\"%")) 1 else if (text.startsWith('%')) 0 else return null
    // The name ends at the first dot, quote, colon, comma or whitespace after the %, so text
    // "%dev.x" with a leading quote gives range 1..5, the text %dev.
    val end = (start + 1 until text.length).firstOrNull { text[it] in ".\":, \t\n" } ?: text.length
    return QsProfilePsiReference(element, TextRange(start, end))
  }

  fun findProfiles(module: Module, includeTests: Boolean): Set<String> {
    // A linked set keeps profiles in file order without duplicates.
    val result = LinkedHashSet<String>()
    processConfigFiles(module, includeTests) { contributor, file ->
      contributor.getProfiles(file).mapTo(result) { it.name }
      // Always continues to the next file.
      true
    }
    return result
  }

  fun processConfigFiles(module: Module, includeTests: Boolean, processor: PairProcessor<QsConfigFileContributor, PsiFile>) {
    // Only direct children of each resources root are looked at, test roots included when asked.
    for (child in resourceRoots(module, includeTests).flatMap { it.children.asList() }) {
      if (!CONFIG_FILE_NAME.matches(child.name)) continue
      val file = PsiManager.getInstance(module.project).findFile(child) ?: continue
      // A file with no contributor for its type is skipped rather than ending the walk.
      val contributor = QsConfigFileContributor.EP_NAME.findFirstSafe { it.fileType == file.fileType } ?: continue
      // A false from the processor stops the walk at once.
      if (!processor.process(contributor, file)) return
    }
  }

  /**
   * Completion tail that types a dot after the inserted text.
   */
  fun getMapDotTail(): TailType = CharTailType('.')

  fun unwrapOptional(type: PsiType): PsiType =
    if (type is PsiClassType && type.canonicalText.startsWith("java.util.Optional<")) type.parameters.firstOrNull() ?: type else type
}
