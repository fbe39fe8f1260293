// Stand-in for IntelliJ Platform's WriteCommandAction: runs a write command at once (no undo here).
package com.intellij.openapi.command;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public final class WriteCommandAction {
  public static void runWriteCommandAction(Project project, String commandName, String groupId, Runnable runnable, PsiFile... files) {
    ApplicationManager.getApplication().runWriteAction(runnable);
  }

  public static void runWriteCommandAction(Project project, Runnable runnable) { runWriteCommandAction(project, null, null, runnable); }
}
