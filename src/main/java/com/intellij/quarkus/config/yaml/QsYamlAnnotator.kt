/*
 * Highlights Quarkus YAML configuration files. It acts only on key-values with a key, in config
 * files of projects that have the Quarkus library. Profile references and arbitrary map-entry keys
 * are shown in italics, and known keys with a parent key get the instance-method colour. Scalar
 * values, including scalar sequence items, go to the inherited annotateValue.
 */
package com.intellij.quarkus.config.yaml

import com.intellij.lang.annotation.AnnotationHolder
import com.intellij.microservices.jvm.config.ConfigKeyPathReference
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.psi.PsiElement
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.QsConfigFileAnnotator
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.profiles.QsProfilePsiReference
import com.intellij.ui.SimpleTextAttributes
import org.jetbrains.yaml.YAMLHighlighter
import org.jetbrains.yaml.psi.YAMLFile
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLScalar
import org.jetbrains.yaml.psi.YAMLSequence

internal class QsYamlAnnotator : QsConfigFileAnnotator() {
  override fun annotate(element: PsiElement, holder: AnnotationHolder) {
    if (element !is YAMLKeyValue) return

    // The file is taken from the annotation session; anything other than a YAML file is skipped.
    val yamlFile = holder.currentAnnotationSession.file as? YAMLFile ?: return
    val project = yamlFile.project
    if (!QuarkusUtils.hasQuarkusLibrary(project) || !QsConfigUtils.isConfigFile(yamlFile)) return

    if (element.key == null) return
    annotateKey(element, holder)

    val yamlValue = element.value
    if (yamlValue is YAMLScalar) {
      annotateValue(yamlValue, holder)
    }
    else if (yamlValue is YAMLSequence) {
      // Only scalar sequence items are annotated; nested mappings and sequences in items are
      // skipped.
      for (item in yamlValue.items) {
        val scalar = item.value as? YAMLScalar ?: continue
        annotateValue(scalar, holder)
      }
    }
  }

  override val placeholderTextAttributesKey: TextAttributesKey get() = YAMLHighlighter.SCALAR_KEY

  private fun annotateKey(yamlKeyValue: YAMLKeyValue, holder: AnnotationHolder) {
    // Reference ranges are relative to the key-value, so they are shifted by its start offset in
    // the file. For example, a range of 0 to 3 on an element at offset 120 becomes 120 to 123.
    val elementStartOffset = yamlKeyValue.node.startOffset

    val references = yamlKeyValue.references
    for (psiReference in references) {
      when {
        psiReference is QsProfilePsiReference -> {
          val range = psiReference.rangeInElement.shiftRight(elementStartOffset)
          doAnnotateEnforced(holder, range, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES, "REGULAR_ITALIC_ATTRIBUTES")

        }
        psiReference is QsYamlKeyMetaConfigKeyReference -> {
          // Keys that are free-form map entry names are shown in italics like profiles.
          if (psiReference.keyData.pathType == ConfigKeyPathReference.PathType.ARBITRARY_ENTRY_KEY) {
            val referenceRange = psiReference.rangeInElement.shiftRight(elementStartOffset)
            doAnnotateEnforced(holder, referenceRange, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES, "REGULAR_ITALIC_ATTRIBUTES")
          }
          else if (psiReference.keyData.parentKey != null) {
            val referenceRange = psiReference.rangeInElement.shiftRight(elementStartOffset)
            doAnnotate(holder, referenceRange, DefaultLanguageHighlighterColors.INSTANCE_METHOD)
          }
        }
      }
    }
  }
}
