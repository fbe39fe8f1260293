// Stand-in for IntelliJ Platform's ProblemDescriptor: a problem on an element, with its message and fixes.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public class ProblemDescriptor {
  public static final ProblemDescriptor[] EMPTY_ARRAY = new ProblemDescriptor[0];
  private final PsiElement myElement;
  private final String myDescription;
  private final LocalQuickFix[] myFixes;

  public ProblemDescriptor(PsiElement element, String description, LocalQuickFix... fixes) {
    myElement = element;
    myDescription = description;
    myFixes = fixes;
  }

  public PsiElement getPsiElement() { return myElement; }
  public String getDescriptionTemplate() { return myDescription; }
  public LocalQuickFix[] getFixes() { return myFixes; }
}
