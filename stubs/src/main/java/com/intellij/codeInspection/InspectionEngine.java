// Stand-in for IntelliJ Platform's InspectionEngine: runs the localInspection extensions' visitors over every element of a file.
package com.intellij.codeInspection;

import com.intellij.lang.LanguageExtension;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public final class InspectionEngine {
  public static List<ProblemDescriptor> inspect(PsiFile file) {
    List<ProblemDescriptor> result = new ArrayList<>();
    for (LocalInspectionTool tool : new LanguageExtension<LocalInspectionTool>("com.intellij.localInspection").forFile(file)) {
      ProblemsHolder holder = new ProblemsHolder(InspectionManager.getInstance(file.getProject()), file, true);
      PsiElementVisitor visitor = tool.buildVisitor(holder, true);
      LanguageExtension.forEachElement(file, element -> element.accept(visitor));
      result.addAll(holder.getResults());
    }
    return result;
  }
}
