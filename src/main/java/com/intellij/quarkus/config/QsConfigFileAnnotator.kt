package com.intellij.quarkus.config

import com.intellij.lang.annotation.AnnotationHolder
import com.intellij.lang.annotation.Annotator
import com.intellij.lang.annotation.HighlightSeverity
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.text.PlaceholderTextRanges

/** Highlights config file keys and values: `${...}` placeholders in values with the file type's key colour. */
abstract class QsConfigFileAnnotator : Annotator {
  protected abstract val placeholderTextAttributesKey: TextAttributesKey

  protected fun annotateValue(valueElement: PsiElement, holder: AnnotationHolder) {
    val offset = valueElement.textRange.startOffset
    for (range in PlaceholderTextRanges.getPlaceholderRanges(valueElement.text, "\${", "}")) {
      doAnnotate(holder, TextRange(range.startOffset - 2, range.endOffset + 1).shiftRight(offset), placeholderTextAttributesKey)
    }
  }

  protected fun doAnnotate(holder: AnnotationHolder, range: TextRange, key: TextAttributesKey) {
    holder.newSilentAnnotation(HighlightSeverity.INFORMATION).range(range).textAttributes(key).create()
  }

  /** Fixed attributes (not a colour scheme key); the debug name names them where the annotation is shown. */
  protected fun doAnnotateEnforced(holder: AnnotationHolder, range: TextRange, textAttributes: SimpleTextAttributes, debugName: String) {
    holder.newSilentAnnotation(HighlightSeverity.INFORMATION).range(range).enforcedTextAttributes(textAttributes.toTextAttributes()).create()
  }
}
