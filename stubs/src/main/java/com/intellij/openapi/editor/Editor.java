// Stand-in for IntelliJ Platform's Editor: a document with a caret, in a project.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

public interface Editor {
  Document getDocument();
  CaretModel getCaretModel();
  Project getProject();
}
