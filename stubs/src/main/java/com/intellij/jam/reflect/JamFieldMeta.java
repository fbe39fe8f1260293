// Stand-in for IntelliJ's JamFieldMeta: a JAM meta for fields.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiField;
import com.intellij.semantic.SemKey;

public class JamFieldMeta<T> extends JamMemberMeta<PsiField, T> {
  public JamFieldMeta(JamMemberMeta<? super PsiField, ?> parent, Class<T> jamClass, SemKey<T> key) { super(parent, jamClass, key); }
}
