// Stand-in for IntelliJ's AnnotationUtil: annotations by qualified name.
package com.intellij.codeInsight;

import com.intellij.psi.*;

import java.util.*;

public final class AnnotationUtil {
  /**
   * The flags are ignored here; IntelliJ honors them, so CHECK_HIERARCHY also searches super
   * methods and classes.
   */
  public static boolean isAnnotated(PsiModifierListOwner owner, String qualifiedName, int flags) { return findAnnotation(owner, qualifiedName) != null; }
  public static boolean isAnnotated(PsiModifierListOwner owner, Collection<String> qualifiedNames, int flags) { return findAnnotation(owner, qualifiedNames) != null; }
  public static PsiAnnotation findAnnotation(PsiModifierListOwner owner, String... qualifiedNames) { return findAnnotation(owner, List.of(qualifiedNames)); }

  public static PsiAnnotation findAnnotation(PsiModifierListOwner owner, Collection<String> qualifiedNames) {
    return Arrays.stream(findAnnotations(owner, qualifiedNames)).findFirst().orElse(null);
  }

  public static PsiAnnotation[] findAnnotations(PsiModifierListOwner owner, Collection<String> qualifiedNames) {
    return Arrays.stream(owner.getAnnotations()).filter(a -> qualifiedNames.contains(a.getQualifiedName())).toArray(PsiAnnotation[]::new);
  }

  public static PsiNameValuePair findDeclaredAttribute(PsiAnnotation annotation, String attributeName) {
    PsiAnnotationMemberValue value = annotation.findDeclaredAttributeValue(attributeName);
    return value == null ? null : (PsiNameValuePair)value.getParent();
  }
}
