// Stand-in for IntelliJ Platform's JamClassMeta: a JAM meta for PsiClasss.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiClass;
import com.intellij.semantic.SemKey;

public class JamClassMeta<T> extends JamMemberMeta<PsiClass, T> {
  public JamClassMeta(JamMemberMeta<? super PsiClass, ?> parent, Class<T> jamClass, SemKey<T> key) {
    super(parent, jamClass, key);
  }
}
