// Stand-in for IntelliJ Platform's JamFieldMeta: a JAM meta for PsiFields.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiField;
import com.intellij.semantic.SemKey;

public class JamFieldMeta<T> extends JamMemberMeta<PsiField, T> {
  public JamFieldMeta(JamMemberMeta<? super PsiField, ?> parent, Class<T> jamClass, SemKey<T> key) {
    super(parent, jamClass, key);
  }
}
