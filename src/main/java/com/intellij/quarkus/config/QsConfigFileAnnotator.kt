/*
 * Base for annotators of config files: it highlights `${...}` placeholders inside values and adds
 * silent information-level highlights using either a scheme attributes key or fixed text
 * attributes.
 */
package com.intellij.quarkus.config

import com.intellij.lang.annotation.*
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.text.PlaceholderTextRanges

abstract class QsConfigFileAnnotator : Annotator {
  protected abstract val placeholderTextAttributesKey: TextAttributesKey

  protected fun annotateValue(valueElement: PsiElement, holder: AnnotationHolder) {
    // Each placeholder range covers only the text between the delimiters, so it is widened by two
    // for `${` and one for `}` and then shifted into file offsets; value a${b} at file offset 10
    // gives 3..4, widened 1..5, shifted 11..15.
    for (range in PlaceholderTextRanges.getPlaceholderRanges(valueElement.text, "\${", "}")) {
      doAnnotate(holder, TextRange(range.startOffset - 2, range.endOffset + 1).shiftRight(valueElement.textRange.startOffset), placeholderTextAttributesKey)
    }
  }

  protected fun doAnnotate(holder: AnnotationHolder, range: TextRange, key: TextAttributesKey) {
    // A silent annotation carries no message, only the highlight.
    holder.newSilentAnnotation(HighlightSeverity.INFORMATION).range(range).textAttributes(key).create()
  }

  protected fun doAnnotateEnforced(holder: AnnotationHolder, range: TextRange, textAttributes: SimpleTextAttributes, debugName: String) {
    // Converts the SimpleTextAttributes to fixed text attributes instead of using a scheme key.
    holder.newSilentAnnotation(HighlightSeverity.INFORMATION).range(range).enforcedTextAttributes(textAttributes.toTextAttributes()).create()
  }
}
