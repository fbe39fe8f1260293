// Stand-in for IntelliJ Platform's JamMemberMeta: a JAM class for declarations carrying given annotations, under a SEM key.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.JamService;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.semantic.SemKey;
import com.intellij.semantic.SemRegistrar;

import java.util.ArrayList;
import java.util.List;

public class JamMemberMeta<Psi extends PsiModifierListOwner, T> {
  private final Class<T> myClass;
  private final SemKey<T> myKey;
  private final List<JamAnnotationMeta> myAnnotations = new ArrayList<>();

  public JamMemberMeta(JamMemberMeta<? super Psi, ?> parent, Class<T> jamClass, SemKey<T> key) {
    myClass = jamClass;
    myKey = key;
    if (parent != null) myAnnotations.addAll(parent.myAnnotations);
  }

  public SemKey<T> getJamKey() {
    return myKey;
  }

  public Class<T> getJamClass() {
    return myClass;
  }

  public JamMemberMeta<Psi, T> addAnnotation(JamAnnotationMeta annotation) {
    myAnnotations.add(annotation);
    return this;
  }

  public void register(SemRegistrar registrar, ElementPattern<? extends Psi> pattern) {
    registrar.registerSemElementProvider(myKey, pattern, this::createJamElement);
  }

  /** The JAM element of the declaration, or null if it lacks all of this meta's annotations. */
  public T createJamElement(PsiElement psi) {
    if (!(psi instanceof PsiModifierListOwner owner)) return null;
    if (!myAnnotations.isEmpty() && myAnnotations.stream().noneMatch(a -> AnnotationUtil.isAnnotated(owner, a.getAnnoName(), 0))) return null;
    return JamService.createJamElement(myClass, psi);
  }
}
