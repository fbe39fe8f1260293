// Stand-in for IntelliJ's AutoPopupController: no popup here.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class AutoPopupController {
  public static AutoPopupController getInstance(Project project) { return new AutoPopupController(); }
  /**
   * Does nothing here; IntelliJ schedules the completion popup.
   */
  public void scheduleAutoPopup(Editor editor) { }
}
