// Stand-in for IntelliJ Platform's LocalQuickFixOnPsiElement: a fix bound to the elements it was made for.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class LocalQuickFixOnPsiElement implements LocalQuickFix {
  private final PsiElement myStart, myEnd;
  protected LocalQuickFixOnPsiElement(PsiElement element) { this(element, element); }

  protected LocalQuickFixOnPsiElement(PsiElement start, PsiElement end) {
    myStart = start;
    myEnd = end;
  }

  public abstract String getText();
  @Override
  public String getName() { return getText(); }
  public PsiElement getStartElement() { return myStart; }
  public abstract void invoke(Project project, PsiFile file, PsiElement startElement, PsiElement endElement);
  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    if (myStart.isValid() && myEnd.isValid()) invoke(project, myStart.getContainingFile(), myStart, myEnd);
  }
}
