// Stand-in for IntelliJ Platform's JAM attribute element: an annotation attribute's PSI value and what it stands for.
package com.intellij.jam;

import com.intellij.psi.PsiAnnotationMemberValue;

public final class JamAttributeElement<T> {
  private final PsiAnnotationMemberValue myPsi;
  private final T myValue;

  public JamAttributeElement(PsiAnnotationMemberValue psi, T value) {
    myPsi = psi;
    myValue = value;
  }

  public PsiAnnotationMemberValue getPsiElement() {
    return myPsi;
  }

  public T getValue() {
    return myValue;
  }
}
