// Stand-in for IntelliJ IDEA's AnnotationUtil: a declaration's annotations by qualified name (callers pass no flags).
package com.intellij.codeInsight;

import com.intellij.psi.*;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class AnnotationUtil {
  public static boolean isAnnotated(PsiModifierListOwner owner, String qualifiedName, int flags) {
    return findAnnotation(owner, qualifiedName) != null;
  }

  public static boolean isAnnotated(PsiModifierListOwner owner, Collection<String> qualifiedNames, int flags) {
    return findAnnotation(owner, qualifiedNames) != null;
  }

  public static PsiAnnotation findAnnotation(PsiModifierListOwner owner, String... qualifiedNames) {
    return findAnnotation(owner, List.of(qualifiedNames));
  }

  public static PsiAnnotation findAnnotation(PsiModifierListOwner owner, Collection<String> qualifiedNames) {
    PsiAnnotation[] annotations = findAnnotations(owner, qualifiedNames);
    return annotations.length == 0 ? null : annotations[0];
  }

  public static PsiAnnotation[] findAnnotations(PsiModifierListOwner owner, Collection<String> qualifiedNames) {
    if (owner == null || owner.getModifierList() == null) return PsiAnnotation.EMPTY_ARRAY;
    return Arrays.stream(owner.getAnnotations()).filter(a -> qualifiedNames.contains(a.getQualifiedName())).toArray(PsiAnnotation[]::new);
  }

  public static PsiNameValuePair findDeclaredAttribute(PsiAnnotation annotation, String attributeName) {
    for (PsiNameValuePair pair : annotation.getParameterList().getAttributes()) {
      if (pair.getAttributeName().equals(attributeName == null ? "value" : attributeName)) return pair;
    }
    return null;
  }
}
