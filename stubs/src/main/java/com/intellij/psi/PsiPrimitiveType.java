// Stand-in for IntelliJ IDEA's PsiPrimitiveType: int, boolean, ..., void.
package com.intellij.psi;

public class PsiPrimitiveType extends PsiType {
  private final String myName;

  PsiPrimitiveType(String name) { myName = name; }

  public String getCanonicalText() { return myName; }
}
