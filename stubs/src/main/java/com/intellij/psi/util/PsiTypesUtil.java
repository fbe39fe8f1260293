// Stand-in for IntelliJ IDEA's PsiTypesUtil: the class of a type.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;

public final class PsiTypesUtil {
  public static PsiClass getPsiClass(PsiType type) { return type instanceof PsiClassType classType ? classType.resolve() : null; }
}
