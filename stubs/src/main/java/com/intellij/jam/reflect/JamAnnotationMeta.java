// Stand-in for IntelliJ Platform's JamAnnotationMeta: one annotation by name; reads its attributes from a declaration.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.JamAttributeElement;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.semantic.SemKey;

public class JamAnnotationMeta {
  private final String myAnnoName;
  private final JamAnnotationArchetype myArchetype;

  public JamAnnotationMeta(String annoName, JamAnnotationArchetype archetype, SemKey<JamAnnotationMeta> key) {
    myAnnoName = annoName;
    myArchetype = archetype;
  }

  public String getAnnoName() {
    return myAnnoName;
  }

  public <T> JamAttributeElement<T> getAttribute(PsiModifierListOwner owner, JamAttributeMeta<T> attribute) {
    if (myArchetype == null || !myArchetype.myAttributes.contains(attribute)) throw new IllegalArgumentException(attribute.getAttributeName() + " of " + myAnnoName);
    PsiAnnotation annotation = AnnotationUtil.findAnnotation(owner, myAnnoName);
    return attribute.getElement(annotation == null ? null : annotation.findDeclaredAttributeValue(attribute.getAttributeName()));
  }
}
