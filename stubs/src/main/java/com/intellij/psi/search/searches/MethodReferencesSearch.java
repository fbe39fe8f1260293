// Stand-in for IntelliJ Platform's MethodReferencesSearch: references to a method found by the methodReferencesSearch extensions.
package com.intellij.psi.search.searches;

import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.util.Query;

import java.util.ArrayList;
import java.util.List;

public final class MethodReferencesSearch {
  private static final ExtensionPointName<QueryExecutorBase<PsiReference, SearchParameters>> EP_NAME =
    new ExtensionPointName<>("com.intellij.methodReferencesSearch");

  public static Query<PsiReference> search(PsiMethod method, GlobalSearchScope scope, boolean strictSignatureSearch) {
    return () -> {
      SearchParameters parameters = new SearchParameters(method, scope, strictSignatureSearch);
      List<PsiReference> result = new ArrayList<>();
      for (QueryExecutorBase<PsiReference, SearchParameters> executor : EP_NAME.getExtensionList()) executor.execute(parameters, result::add);
      parameters.getOptimizer().process(result::add);
      return result.iterator();
    };
  }

  public static class SearchParameters {
    private final PsiMethod myMethod;
    private final GlobalSearchScope myScope;
    private final SearchRequestCollector myOptimizer = new SearchRequestCollector();

    public SearchParameters(PsiMethod method, GlobalSearchScope scope, boolean strictSignatureSearch) {
      myMethod = method;
      myScope = scope;
    }

    public Project getProject() {
      return myMethod.getProject();
    }

    public PsiMethod getMethod() {
      return myMethod;
    }

    public GlobalSearchScope getEffectiveSearchScope() {
      return myScope;
    }

    public SearchRequestCollector getOptimizer() {
      return myOptimizer;
    }
  }
}
