// Stand-in for IntelliJ's PsiPrimitiveType: int, void, ...
package com.intellij.psi;

public class PsiPrimitiveType extends PsiType {
  private final String myName;
  public PsiPrimitiveType(String name) { myName = name; }
  public String getCanonicalText() { return myName; }
}
