// Stand-in for IntelliJ's PsiArrayType: T[].
package com.intellij.psi;

public class PsiArrayType extends PsiType {
  private final PsiType myComponentType;
  public PsiArrayType(PsiType componentType) { myComponentType = componentType; }
  public PsiType getComponentType() { return myComponentType; }
  public String getCanonicalText() { return myComponentType.getCanonicalText() + "[]"; }
  public boolean isValid() { return myComponentType.isValid(); }
}
