package com.intellij.quarkus.config

import com.intellij.codeInsight.CharTailType
import com.intellij.codeInsight.TailType
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiClassType
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiType
import com.intellij.quarkus.config.profiles.QsProfilePsiReference
import com.intellij.util.PairProcessor

object QsConfigUtils {
  private val CONFIG_FILE_NAME = Regex("application(-([^.]+))?\\.(properties|yaml|yml)")

  /** application[-profile].properties/.yaml/.yml directly in a resource root (main or test) of its module. */
  fun isConfigFile(file: PsiFile): Boolean {
    val virtualFile = file.originalFile.virtualFile ?: return false
    val module = ModuleUtilCore.findModuleForFile(virtualFile, file.project) ?: return false
    return CONFIG_FILE_NAME.matches(virtualFile.name) && virtualFile.parent in resourceRoots(module, true)
  }

  private fun resourceRoots(module: Module, includeTests: Boolean): List<VirtualFile> =
    ModuleRootManager.getInstance(module).getSourceRoots(includeTests).filter { it.name == "resources" }

  /** The profile a config file's name gives (`application-dev.yaml` -> `dev`), or null. */
  fun getFileProfile(file: PsiFile): String? = CONFIG_FILE_NAME.matchEntire(file.name)?.groupValues?.get(2)?.ifEmpty { null }

  /** `%dev.a.b` -> `a.b` (`%dev` alone -> ``); other keys as they are. */
  fun trimProfile(key: String): String = if (key.startsWith('%')) key.substringAfter('.', "") else key

  /** A reference to the `%profile` that starts the element's text (after an opening quote), or null. */
  fun createProfileReference(element: PsiElement): QsProfilePsiReference? {
    val text = element.text
    val start = if (text.startsWith("\"%")) 1 else if (text.startsWith('%')) 0 else return null
    val end = (start + 1 until text.length).firstOrNull { text[it] in ".\":, \t\n" } ?: text.length
    return QsProfilePsiReference(element, TextRange(start, end))
  }

  fun findProfiles(module: Module, includeTests: Boolean): Set<String> {
    val result = LinkedHashSet<String>()
    processConfigFiles(module, includeTests) { contributor, file ->
      contributor.getProfiles(file).mapTo(result) { it.name }
      true
    }
    return result
  }

  /** Each config file of the module's resource roots (main, then test) with its file type's contributor, until the processor stops. */
  fun processConfigFiles(module: Module, includeTests: Boolean, processor: PairProcessor<QsConfigFileContributor, PsiFile>) {
    val psiManager = PsiManager.getInstance(module.project)
    for (root in resourceRoots(module, includeTests)) {
      for (child in root.children) {
        if (!CONFIG_FILE_NAME.matches(child.name)) continue
        val file = psiManager.findFile(child) ?: continue
        val contributor = QsConfigFileContributor.forFileType(file.fileType) ?: continue
        if (!processor.process(contributor, file)) return
      }
    }
  }

  fun getMapDotTail(): TailType = CharTailType('.')

  fun unwrapOptional(type: PsiType): PsiType =
    if (type is PsiClassType && type.canonicalText.startsWith("java.util.Optional<")) type.parameters.firstOrNull() ?: type else type
}
