// Stand-in for IntelliJ IDEA's PsiAnnotation: an annotation, its name resolved at its place (imports, package, java.lang).
package com.intellij.psi;

public interface PsiAnnotation extends PsiAnnotationMemberValue {
  PsiAnnotation[] EMPTY_ARRAY = new PsiAnnotation[0];
  String getQualifiedName();
  PsiAnnotationParameterList getParameterList();
  /** The value written, else the attribute's default from the annotation type. */
  PsiAnnotationMemberValue findAttributeValue(String attributeName);
  PsiAnnotationMemberValue findDeclaredAttributeValue(String attributeName);

  default boolean hasQualifiedName(String fqn) { return fqn.equals(getQualifiedName()); }
}
