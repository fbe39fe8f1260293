// Stand-in for IntelliJ Platform's LocalQuickFix: a fix offered with a problem.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

public interface LocalQuickFix {
  default String getName() { return getFamilyName(); }
  String getFamilyName();
  void applyFix(Project project, ProblemDescriptor descriptor);
}
