// Stand-in for IntelliJ Platform's CompletionContributor: providers registered with patterns, asked for the completion position.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private record Registration(CompletionType type, ElementPattern<? extends PsiElement> pattern, CompletionProvider<CompletionParameters> provider) { }
  private final List<Registration> myRegistrations = new ArrayList<>();

  public final void extend(CompletionType type, ElementPattern<? extends PsiElement> pattern, CompletionProvider<CompletionParameters> provider) {
    myRegistrations.add(new Registration(type, pattern, provider));
  }

  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    for (Registration r : myRegistrations) {
      ProcessingContext context = new ProcessingContext();
      if (!result.isStopped() && (r.type == null || r.type == parameters.getCompletionType()) && r.pattern.accepts(parameters.getPosition(), context)) {
        r.provider.addCompletions(parameters, context, result);
      }
    }
  }
}
