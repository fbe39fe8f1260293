// Stand-in for IntelliJ's LocalInspectionTool: an inspection.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;

public abstract class LocalInspectionTool {
  /**
   * Abstract here; IntelliJ gives a default visitor.
   */
  public abstract PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly);
}
