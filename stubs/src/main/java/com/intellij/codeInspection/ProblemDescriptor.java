// Stand-in for IntelliJ's ProblemDescriptor: a problem.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public record ProblemDescriptor(PsiElement psiElement, String descriptionTemplate, LocalQuickFix... fixes) {
  public static final ProblemDescriptor[] EMPTY_ARRAY = new ProblemDescriptor[0];
}
