// Stand-in for the CDI plug-in's CdiInjectionUtils: implicit producers.
package com.intellij.cdi.utils;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;

import java.util.stream.Stream;

public final class CdiInjectionUtils {
  public static boolean isImplicitProducerMethod(PsiMethod method) {
    return !method.isConstructor() && method.getReturnType() != PsiType.VOID && annotated(method, "enterprise.context.ApplicationScoped",
      "enterprise.context.RequestScoped", "enterprise.context.SessionScoped", "enterprise.context.Dependent", "inject.Singleton") &&
      !annotated(method, "enterprise.inject.Produces");
  }

  private static boolean annotated(PsiMethod method, String... javaxOrJakartaNames) {
    return AnnotationUtil.isAnnotated(method, Stream.of("javax.", "jakarta.").flatMap(ns -> Stream.of(javaxOrJakartaNames).map(ns::concat)).toList(), 0);
  }
}
