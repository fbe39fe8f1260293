// Stand-in for IntelliJ IDEA's PsiType: a Java type; types are equal when their canonical texts are.
package com.intellij.psi;

public abstract class PsiType {
  public static final PsiPrimitiveType BYTE = new PsiPrimitiveType("byte"), CHAR = new PsiPrimitiveType("char"),
    DOUBLE = new PsiPrimitiveType("double"), FLOAT = new PsiPrimitiveType("float"), INT = new PsiPrimitiveType("int"),
    LONG = new PsiPrimitiveType("long"), SHORT = new PsiPrimitiveType("short"), BOOLEAN = new PsiPrimitiveType("boolean"),
    VOID = new PsiPrimitiveType("void");
  public static final PsiType[] EMPTY_ARRAY = new PsiType[0];

  public abstract String getCanonicalText();

  /** The text with short class names. */
  public String getPresentableText() { return getCanonicalText().replaceAll("[\\w.]+\\.", ""); }

  public boolean isValid() { return true; }

  public boolean equals(Object o) { return o instanceof PsiType type && type.getCanonicalText().equals(getCanonicalText()); }

  public int hashCode() { return getCanonicalText().hashCode(); }

  public String toString() { return "PsiType:" + getPresentableText(); }
}
