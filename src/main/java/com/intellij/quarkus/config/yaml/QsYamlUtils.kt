package com.intellij.quarkus.config.yaml

import com.intellij.patterns.PatternCondition
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.util.ProcessingContext
import org.jetbrains.yaml.psi.*

internal object QsYamlUtils {
  /** Elements of a Quarkus module's application[-profile].yaml/.yml (or of its completion copy). */
  val CONFIG_FILE = object : PatternCondition<PsiElement>("isQuarkusYamlConfigFile") {
    override fun accepts(element: PsiElement, context: ProcessingContext): Boolean {
      // originalFile makes a completion copy match by the real file's name.
      val file = element.containingFile.originalFile
      return file is YAMLFile && QsConfigUtils.isConfigFile(file) && QuarkusUtils.hasQuarkusLibrary(file.project)
    }
  }

  // Runs from the outermost enclosing key down to keyValue itself. For example, `quarkus: http:
  // port:` gives [quarkus, http, port].
  fun getKeyPath(keyValue: YAMLKeyValue): List<YAMLKeyValue> =
    generateSequence(keyValue) { PsiTreeUtil.getParentOfType(it, YAMLKeyValue::class.java) }.toList().asReversed()

  /** The keys from the top down to this one, dotted (`%dev.quarkus.a`); a quoted key with dots stays quoted. */
  fun getQualifiedConfigKeyName(keyValue: YAMLKeyValue): String =
    getKeyPath(keyValue).joinToString(".") { if ('.' in it.keyText && it.key.text[0] in "\"'") "\"${it.keyText}\"" else it.keyText }

  /** The `"%profile":` keys at the top of the document. */
  fun getProfiles(document: YAMLDocument): List<QsProfileTarget> = (document.topLevelValue as? YAMLMapping)?.keyValues.orEmpty()
    .mapNotNull { kv -> QsConfigUtils.createProfileReference(kv)?.let { QsProfileTarget(kv, it.rangeInElement) } }
}
