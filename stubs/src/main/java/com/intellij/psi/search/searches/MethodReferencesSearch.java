// Stand-in for IntelliJ's MethodReferencesSearch: references to a method.
package com.intellij.psi.search.searches;

import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.psi.*;
import com.intellij.psi.search.*;
import com.intellij.util.Query;

import java.util.ArrayList;
import java.util.List;

public final class MethodReferencesSearch {
  private static final ExtensionPointName<QueryExecutorBase<PsiReference, SearchParameters>> EP_NAME =
    new ExtensionPointName<>("com.intellij.methodReferencesSearch");

  public static Query<PsiReference> search(PsiMethod method, GlobalSearchScope scope, boolean strictSignatureSearch) {
    return () -> {
      // strictSignatureSearch is dropped here; these parameters have no isStrictSignatureSearch,
      // which IntelliJ's offer to executors.
      SearchParameters parameters = new SearchParameters(method, scope);
      List<PsiReference> result = new ArrayList<>();
      EP_NAME.getExtensionList().forEach(executor -> executor.processQuery(parameters, result::add));
      parameters.myOptimizer.process(result::add);
      return result.iterator();
    };
  }

  public static class SearchParameters {
    private final PsiMethod myMethod;
    private final GlobalSearchScope myScope;
    private final SearchRequestCollector myOptimizer = new SearchRequestCollector();

    SearchParameters(PsiMethod method, GlobalSearchScope scope) { myMethod = method; myScope = scope; }

    public Project getProject() { return myMethod.getProject(); }
    public PsiMethod getMethod() { return myMethod; }
    public GlobalSearchScope getEffectiveSearchScope() { return myScope; }
    public SearchRequestCollector getOptimizer() { return myOptimizer; }
  }
}
