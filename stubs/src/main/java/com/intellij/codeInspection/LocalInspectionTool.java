// Stand-in for IntelliJ Platform's LocalInspectionTool: an inspection whose visitor runs over a file's elements.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;

public abstract class LocalInspectionTool {
  public abstract PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly);
}
