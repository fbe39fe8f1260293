// Stand-in for IntelliJ IDEA's PsiClassType: a class type with its type arguments, resolved when asked.
package com.intellij.psi;

public abstract class PsiClassType extends PsiType {
  public static final PsiClassType[] EMPTY_ARRAY = new PsiClassType[0];

  /** Null when the class is not found (or is a type variable). */
  public abstract PsiClass resolve();

  public abstract PsiType[] getParameters();
}
