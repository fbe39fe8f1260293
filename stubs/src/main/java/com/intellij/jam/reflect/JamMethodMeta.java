// Stand-in for IntelliJ's JamMethodMeta: a JAM meta for methods.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiMethod;
import com.intellij.semantic.SemKey;

public class JamMethodMeta<T> extends JamMemberMeta<PsiMethod, T> {
  public JamMethodMeta(JamMemberMeta<? super PsiMethod, ?> parent, Class<T> jamClass, SemKey<T> key) { super(parent, jamClass, key); }
}
