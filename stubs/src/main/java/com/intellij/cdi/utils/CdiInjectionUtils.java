// Stand-in for IntelliJ IDEA CDI's CdiInjectionUtils: Quarkus' simplified producers (a scoped method without @Produces).
package com.intellij.cdi.utils;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;

import java.util.List;
import java.util.stream.Stream;

public final class CdiInjectionUtils {
  private static final List<String> SCOPES = Stream.of("javax.", "jakarta.").flatMap(ns -> Stream.of("enterprise.context.ApplicationScoped",
    "enterprise.context.RequestScoped", "enterprise.context.SessionScoped", "enterprise.context.Dependent", "inject.Singleton").map(ns::concat)).toList();

  public static boolean isImplicitProducerMethod(PsiMethod method) {
    return !method.isConstructor() && method.getReturnType() != PsiType.VOID && AnnotationUtil.isAnnotated(method, SCOPES, 0) &&
           !AnnotationUtil.isAnnotated(method, List.of("javax.enterprise.inject.Produces", "jakarta.enterprise.inject.Produces"), 0);
  }
}
