// Stand-in for IntelliJ's ProblemsHolder: collects problems.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.*;

import java.util.*;

public class ProblemsHolder {
  private final InspectionManager myManager;
  private final PsiFile myFile;
  private final List<ProblemDescriptor> myProblems = new ArrayList<>();

  public ProblemsHolder(InspectionManager manager, PsiFile file, boolean onTheFly) {
    myManager = manager;
    myFile = file;
  }

  /**
   * The highlight type is dropped here, unlike IntelliJ, which keeps it in the descriptor.
   */
  public void registerProblem(PsiElement element, String description, ProblemHighlightType highlightType, LocalQuickFix... fixes) {
    registerProblem(new ProblemDescriptor(element, description, fixes));
  }

  public void registerProblem(ProblemDescriptor problem) { myProblems.add(problem); }
  public ProblemDescriptor[] getResultsArray() { return myProblems.toArray(ProblemDescriptor.EMPTY_ARRAY); }
  public InspectionManager getManager() { return myManager; }
  public Project getProject() { return myFile.getProject(); }
}
