// Stand-in for IntelliJ's WriteCommandAction: runs at once.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public final class WriteCommandAction {
  /**
   * No write lock or undo step here, unlike IntelliJ.
   */
  public static void runWriteCommandAction(Project project, String commandName, String groupId, Runnable runnable, PsiFile... files) { runnable.run(); }
}
