// Stand-in for IntelliJ's JamMemberMeta: a JAM class for annotated declarations.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.JamService;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.*;
import com.intellij.semantic.*;

import java.util.*;

public class JamMemberMeta<Psi extends PsiModifierListOwner, T> {
  private final Class<T> myClass;
  private final SemKey<T> myKey;
  private final List<JamAnnotationMeta> myAnnotations = new ArrayList<>();

  /**
   * The parent is ignored in this stub; IntelliJ's meta keeps it.
   */
  public JamMemberMeta(JamMemberMeta<? super Psi, ?> parent, Class<T> jamClass, SemKey<T> key) { myClass = jamClass; myKey = key; }

  public SemKey<T> getJamKey() { return myKey; }

  public JamMemberMeta<Psi, T> addAnnotation(JamAnnotationMeta annotation) {
    myAnnotations.add(annotation);
    return this;
  }

  public void register(SemRegistrar registrar, ElementPattern<? extends Psi> pattern) {
    registrar.registerSemElementProvider(myKey, pattern, this::createJamElement);
  }

  public T createJamElement(PsiElement psi) {
    boolean annotated = myAnnotations.stream().anyMatch(a -> AnnotationUtil.isAnnotated((PsiModifierListOwner)psi, a.myAnnoName, 0));
    return annotated || myAnnotations.isEmpty() ? JamService.createJamElement(myClass, psi) : null;
  }
}
