// Stand-in for IntelliJ Platform's JamMethodMeta: a JAM meta for PsiMethods.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiMethod;
import com.intellij.semantic.SemKey;

public class JamMethodMeta<T> extends JamMemberMeta<PsiMethod, T> {
  public JamMethodMeta(JamMemberMeta<? super PsiMethod, ?> parent, Class<T> jamClass, SemKey<T> key) {
    super(parent, jamClass, key);
  }
}
