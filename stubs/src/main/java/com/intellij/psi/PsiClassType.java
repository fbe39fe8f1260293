// Stand-in for IntelliJ's PsiClassType: a class type.
package com.intellij.psi;

public abstract class PsiClassType extends PsiType {
  public abstract PsiClass resolve();
  public abstract PsiType[] getParameters();
}
