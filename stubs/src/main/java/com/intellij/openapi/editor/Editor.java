// Stand-in for IntelliJ's Editor: document and caret.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

public interface Editor {
  Document getDocument();
  CaretModel getCaretModel();
  Project getProject();
}
