// Stand-in for IntelliJ Platform's ProblemsHolder: collects the problems an inspection registers.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class ProblemsHolder {
  private final InspectionManager myManager;
  private final List<ProblemDescriptor> myProblems = new ArrayList<>();

  public ProblemsHolder(InspectionManager manager, PsiFile file, boolean onTheFly) {
    myManager = manager;
  }

  public void registerProblem(PsiElement element, String description, ProblemHighlightType highlightType, LocalQuickFix... fixes) {
    registerProblem(new ProblemDescriptor(element, description, fixes));
  }

  public void registerProblem(ProblemDescriptor problem) { myProblems.add(problem); }
  public List<ProblemDescriptor> getResults() { return myProblems; }
  public ProblemDescriptor[] getResultsArray() { return myProblems.toArray(ProblemDescriptor.EMPTY_ARRAY); }
  public InspectionManager getManager() { return myManager; }
  public Project getProject() { return myManager.getProject(); }
}
