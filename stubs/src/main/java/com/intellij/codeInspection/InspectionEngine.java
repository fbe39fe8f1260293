// Stand-in for IntelliJ's InspectionEngine: runs local inspections.
package com.intellij.codeInspection;

import com.intellij.lang.LanguageExtension;
import com.intellij.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.*;

public final class InspectionEngine {
  public static List<ProblemDescriptor> inspect(PsiFile file) {
    List<ProblemDescriptor> result = new ArrayList<>();
    for (LocalInspectionTool tool : new LanguageExtension<LocalInspectionTool>("com.intellij.localInspection").forFile(file)) {
      ProblemsHolder holder = new ProblemsHolder(new InspectionManager(), file, true);
      PsiElementVisitor visitor = tool.buildVisitor(holder, true);
      PsiTreeUtil.findChildrenOfType(file, PsiElement.class).forEach(element -> element.accept(visitor));
      Collections.addAll(result, holder.getResultsArray());
    }
    return result;
  }
}
