/*
 * A completion tail that moves the caret to the tail offset and inserts the delimiter with one
 * space on each side, for example ' = '.
 */
package com.intellij.quarkus.config.properties

import com.intellij.codeInsight.CharTailType
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorModificationUtil

internal class QsPropertiesDelimiterTailType(char: Char, private val delimiter: Char) : CharTailType(char) {
  override fun processTail(editor: Editor, tailOffset: Int): Int {
    editor.caretModel.moveToOffset(tailOffset)
    return EditorModificationUtil.insertStringAtCaret(editor, " $delimiter ")
  }
}
