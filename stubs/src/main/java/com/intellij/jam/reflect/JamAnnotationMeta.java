// Stand-in for IntelliJ's JamAnnotationMeta: reads an annotation's attributes.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.JamAttributeElement;
import com.intellij.psi.*;
import com.intellij.semantic.SemKey;

public class JamAnnotationMeta {
  final String myAnnoName;

  /**
   * The archetype and key are ignored here, unlike IntelliJ, which inherits the archetype's
   * attributes.
   */
  public JamAnnotationMeta(String annoName, JamAnnotationArchetype archetype, SemKey<JamAnnotationMeta> key) { myAnnoName = annoName; }

  public <T> JamAttributeElement<T> getAttribute(PsiModifierListOwner owner, JamAttributeMeta<T> attribute) {
    PsiAnnotation annotation = AnnotationUtil.findAnnotation(owner, myAnnoName);
    PsiAnnotationMemberValue value = annotation == null ? null : annotation.findDeclaredAttributeValue(attribute.myName);
    return new JamAttributeElement<>(value == null ? null : attribute.myConverter.apply(value));
  }
}
