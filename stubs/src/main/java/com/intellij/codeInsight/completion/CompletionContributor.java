// Stand-in for IntelliJ's CompletionContributor: providers by pattern.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.*;

public abstract class CompletionContributor {
  private record Registration(ElementPattern<? extends PsiElement> pattern, CompletionProvider<CompletionParameters> provider) { }
  private final List<Registration> myRegistrations = new ArrayList<>();

  /**
   * The type is ignored here; IntelliJ runs a provider only for its registered completion type.
   */
  public final void extend(CompletionType type, ElementPattern<? extends PsiElement> pattern, CompletionProvider<CompletionParameters> provider) {
    myRegistrations.add(new Registration(pattern, provider));
  }

  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    for (Registration r : myRegistrations) {
      ProcessingContext context = new ProcessingContext();
      if (!result.isStopped() && r.pattern.accepts(parameters.position(), context)) r.provider.addCompletions(parameters, context, result);
    }
  }
}
