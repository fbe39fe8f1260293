// Stand-in for IntelliJ's JamClassMeta: a JAM meta for classes.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiClass;
import com.intellij.semantic.SemKey;

public class JamClassMeta<T> extends JamMemberMeta<PsiClass, T> {
  public JamClassMeta(JamMemberMeta<? super PsiClass, ?> parent, Class<T> jamClass, SemKey<T> key) { super(parent, jamClass, key); }
}
