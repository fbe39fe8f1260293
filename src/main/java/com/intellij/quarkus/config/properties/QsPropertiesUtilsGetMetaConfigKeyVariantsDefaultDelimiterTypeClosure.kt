package com.intellij.quarkus.config.properties

import com.intellij.codeInsight.CharTailType
import com.intellij.openapi.editor.Editor

/** The tail of a key variant: ` <delimiter> ` (the code style's key/value delimiter), the caret after it. */
internal class QsPropertiesUtilsGetMetaConfigKeyVariantsDefaultDelimiterTypeClosure(char: Char, private val delimiter: Char) : CharTailType(char) {
  override fun processTail(editor: Editor, tailOffset: Int): Int {
    val tail = " $delimiter "
    editor.document.insertString(tailOffset, tail)
    editor.caretModel.moveToOffset(tailOffset + tail.length)
    return tailOffset + tail.length
  }
}
