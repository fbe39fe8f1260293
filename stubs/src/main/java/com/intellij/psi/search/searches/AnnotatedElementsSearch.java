// Stand-in for IntelliJ's AnnotatedElementsSearch: annotated classes and methods of sources.
package com.intellij.psi.search.searches;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Query;

public final class AnnotatedElementsSearch {
  public static Query<PsiClass> searchPsiClasses(PsiClass annotationClass, GlobalSearchScope scope) { return search(PsiClass.class, annotationClass.getQualifiedName(), scope); }

  public static Query<PsiMethod> searchPsiMethods(PsiClass annotationClass, GlobalSearchScope scope) { return search(PsiMethod.class, annotationClass.getQualifiedName(), scope); }

  public static Query<PsiClass> searchPsiClasses(String annotationFqn, GlobalSearchScope scope) { return search(PsiClass.class, annotationFqn, scope); }

  public static Query<PsiMethod> searchPsiMethods(String annotationFqn, GlobalSearchScope scope) { return search(PsiMethod.class, annotationFqn, scope); }

  private static <T extends PsiModifierListOwner> Query<T> search(Class<T> type, String annotationFqn, GlobalSearchScope scope) {
    // Scans the trees of source and test files only, so compiled library classes are never found,
    // even in a scope that includes libraries, unlike IntelliJ.
    return () -> SearchRequestCollector.filesOf(scope).stream().flatMap(f -> PsiTreeUtil.findChildrenOfType(f, type).stream())
      .filter(e -> AnnotationUtil.isAnnotated(e, annotationFqn, 0)).iterator();
  }
}
