// Stand-in for IntelliJ's TailType: text after a chosen variant.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;

public abstract class TailType {
  public abstract int processTail(Editor editor, int tailOffset);
}
