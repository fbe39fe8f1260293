/*
 * Adds editor highlighting to property keys in Quarkus config properties files, but only when the
 * project has the Quarkus library. annotate filters the element and file, then hands values to the
 * inherited annotateValue and keys to annotateKey. annotateKey italicizes profile segments,
 * resolves the key's config metadata, colors index brackets and numbers, and, for keys whose
 * access type is not NORMAL, marks arbitrary map entry keys and sub-key segments. Reference ranges
 * are relative to the key element, so each one is shifted by the element's start offset to get a
 * file range.
 */
package com.intellij.quarkus.config.properties

import com.intellij.lang.annotation.AnnotationHolder
import com.intellij.lang.properties.PropertiesHighlighter
import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.impl.PropertyKeyImpl
import com.intellij.lang.properties.psi.impl.PropertyValueImpl
import com.intellij.microservices.jvm.config.ConfigKeyPathReference
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.microservices.jvm.config.properties.IndexAccessTextProcessor
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.QsConfigFileAnnotator
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.profiles.QsProfilePsiReference
import com.intellij.ui.SimpleTextAttributes

class QsPropertiesAnnotator : QsConfigFileAnnotator() {

  override fun annotate(element: PsiElement, holder: AnnotationHolder) {
    // Any element that is neither a key nor a value returns here, before the cheaper-to-skip file
    // and library checks run.
    if (element !is PropertyValueImpl && element !is PropertyKeyImpl) return

    val file = holder.currentAnnotationSession.file
    if (file !is PropertiesFile) return
    if (!QuarkusUtils.hasQuarkusLibrary(file.project) || !QsConfigUtils.isConfigFile(file)) return

    if (element is PropertyValueImpl) {
      annotateValue(element, holder)
    }
    else if (element is PropertyKeyImpl) {
      annotateKey(element, holder)
    }
  }

  /**
   * Placeholders are drawn with the same attributes as property keys.
   */
  override val placeholderTextAttributesKey: TextAttributesKey
    get() = PropertiesHighlighter.PropertiesComponent.PROPERTY_KEY.textAttributesKey

  private fun annotateKey(element: PropertyKeyImpl, holder: AnnotationHolder) {
    // Example: for a key starting at file offset 100, a profile reference covering element range
    // 1..4 is annotated at 101..104.
    val textOffset = element.node.startOffset
    val references = element.references
    for (ref in references) {
      if (ref !is QsProfilePsiReference)
        continue

      val range = ref.rangeInElement.shiftRight(textOffset)
      // Profile segments are styled even when the key resolves to no metadata, because the resolve
      // step comes after this loop.
      doAnnotateEnforced(holder, range, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES, "REGULAR_ITALIC_ATTRIBUTES")
    }

    // Without resolved metadata nothing further is highlighted, since index access and path
    // segments are judged against the key's metadata.
    val key = MetaConfigKeyReference.getResolvedMetaConfigKey(element) ?: return

    // index access expressions
    val text = element.text
    annotateIndexAccessExpressions(holder, text, key, textOffset)

    // NORMAL keys have no map or sub-key segments, so the second pass over the references is
    // skipped.
    if (key.isAccessType(MetaConfigKey.AccessType.NORMAL))
      return

    for (ref in references) {
      when (ref) {
        is ConfigKeyPathReference -> {
          if (ref.pathType == ConfigKeyPathReference.PathType.ARBITRARY_ENTRY_KEY) {
            val range = ref.rangeInElement.shiftRight(textOffset)
            doAnnotateEnforced(holder, range, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES, "REGULAR_ITALIC_ATTRIBUTES")
          }
        }
        is QsPropertySubKeyMetaConfigKeyReference -> {
          val range = ref.rangeInElement.shiftRight(textOffset)
          doAnnotate(holder, range, DefaultLanguageHighlighterColors.INSTANCE_METHOD)
        }
      }
    }
  }

  /**
   * The processor walks rawKey and reports offsets relative to it, which are shifted by
   * textOffset. Malformed indexes get no highlighting here: a missing closing bracket, a missing
   * value or a non-integer value.
   */
  private fun annotateIndexAccessExpressions(holder: AnnotationHolder, rawKey: String, metaConfigKey: MetaConfigKey, textOffset: Int) {
    object : IndexAccessTextProcessor(rawKey, metaConfigKey) {
      override fun onBracket(startIdx: Int) {
        // Each bracket spans exactly one character.
        val range = TextRange.from(startIdx, 1).shiftRight(textOffset)
        doAnnotate(holder, range, DefaultLanguageHighlighterColors.BRACKETS)
      }

      override fun onMissingClosingBracket(startIdx: Int) { /* NOP */ }
      override fun onMissingIndexValue(startIdx: Int) { /* NOP */ }
      override fun onIndexValueNotInteger(indexValueRange: TextRange) { /* NOP */ }
      override fun onIndexValue(indexValueRange: TextRange) {
        val range = indexValueRange.shiftRight(textOffset)
        doAnnotate(holder, range, DefaultLanguageHighlighterColors.NUMBER)
      }
    }.process()
  }
}
