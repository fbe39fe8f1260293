// Stand-in for IntelliJ's PsiType: a Java type.
package com.intellij.psi;

public abstract class PsiType {
  public static final PsiPrimitiveType VOID = new PsiPrimitiveType("void"), BOOLEAN = new PsiPrimitiveType("boolean");
  public static final PsiType[] EMPTY_ARRAY = new PsiType[0];
  public abstract String getCanonicalText();
  public String getPresentableText() { return getCanonicalText().replaceAll("[\\w.]+\\.", ""); }
  public boolean isValid() { return true; }
  public boolean equals(Object o) { return o instanceof PsiType type && type.getCanonicalText().equals(getCanonicalText()); }
  public int hashCode() { return getCanonicalText().hashCode(); }
}
