// Stand-in for IntelliJ's PsiModifierListOwner: a declaration with modifiers.
package com.intellij.psi;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.lang.jvm.JvmModifier;

public interface PsiModifierListOwner extends PsiElement {
  PsiModifierList getModifierList();
  default boolean hasModifierProperty(String name) { return getModifierList().hasModifierProperty(name); }
  default boolean hasModifier(JvmModifier modifier) { return hasModifierProperty(modifier.name().toLowerCase()); }
  default PsiAnnotation[] getAnnotations() { return getModifierList().getAnnotations(); }
  default PsiAnnotation getAnnotation(String fqn) { return AnnotationUtil.findAnnotation(this, fqn); }
}
