// Stand-in for IntelliJ's LocalQuickFixOnPsiElement: a fix on an element.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.*;

public abstract class LocalQuickFixOnPsiElement implements LocalQuickFix {
  /**
   * A plain reference; IntelliJ keeps a smart pointer that survives reparses.
   */
  private final PsiElement myElement;
  protected LocalQuickFixOnPsiElement(PsiElement element) { myElement = element; }
  public abstract String getText();
  @Override public String getName() { return getText(); }
  public PsiElement getStartElement() { return myElement; }
  public abstract void invoke(Project project, PsiFile file, PsiElement startElement, PsiElement endElement);
  @Override public void applyFix(Project project, ProblemDescriptor descriptor) { invoke(project, myElement.getContainingFile(), myElement, myElement); }
}
