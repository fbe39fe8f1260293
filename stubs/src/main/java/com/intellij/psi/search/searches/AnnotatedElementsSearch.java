// Stand-in for IntelliJ Platform's AnnotatedElementsSearch: classes and methods of the scope's Java sources carrying an annotation.
package com.intellij.psi.search.searches;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.util.Query;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedElementsSearch {
  public static Query<PsiClass> searchPsiClasses(PsiClass annotationClass, GlobalSearchScope scope) {
    return searchPsiClasses(annotationClass.getQualifiedName(), scope);
  }

  public static Query<PsiMethod> searchPsiMethods(PsiClass annotationClass, GlobalSearchScope scope) {
    return searchPsiMethods(annotationClass.getQualifiedName(), scope);
  }

  public static Query<PsiClass> searchPsiClasses(String annotationFqn, GlobalSearchScope scope) {
    return () -> classes(scope).stream().filter(c -> AnnotationUtil.isAnnotated(c, annotationFqn, 0)).iterator();
  }

  public static Query<PsiMethod> searchPsiMethods(String annotationFqn, GlobalSearchScope scope) {
    return () -> classes(scope).stream().flatMap(c -> List.of(c.getMethods()).stream())
      .filter(m -> AnnotationUtil.isAnnotated(m, annotationFqn, 0)).iterator();
  }

  private static List<PsiClass> classes(GlobalSearchScope scope) {
    List<PsiClass> result = new ArrayList<>();
    for (PsiFile file : SearchRequestCollector.filesOf(scope)) {
      if (file instanceof PsiJavaFile javaFile) addWithInner(javaFile.getClasses(), result);
    }
    return result;
  }

  private static void addWithInner(PsiClass[] classes, List<PsiClass> result) {
    for (PsiClass c : classes) {
      result.add(c);
      addWithInner(c.getInnerClasses(), result);
    }
  }
}
