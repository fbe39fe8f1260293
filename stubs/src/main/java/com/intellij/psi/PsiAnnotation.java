// Stand-in for IntelliJ's PsiAnnotation: an annotation.
package com.intellij.psi;

public interface PsiAnnotation extends PsiAnnotationMemberValue {
  PsiAnnotation[] EMPTY_ARRAY = new PsiAnnotation[0];
  String getQualifiedName();
  PsiAnnotationParameterList getParameterList();
  PsiAnnotationMemberValue findDeclaredAttributeValue(String attributeName);
  default boolean hasQualifiedName(String fqn) { return fqn.equals(getQualifiedName()); }
}
