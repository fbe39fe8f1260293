package com.intellij.quarkus.jam.cache.model

import com.intellij.jam.JamElement
import com.intellij.psi.PsiAnnotation
import com.intellij.psi.PsiArrayInitializerMemberValue
import com.intellij.psi.PsiLiteral
import com.intellij.psi.PsiModifierListOwner
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.semantic.SemKey
import com.intellij.semantic.SemService

/** One cache annotation (`@CacheResult`, `@CacheInvalidate`, `@CacheInvalidateAll`): its cache name and the annotated member. */
abstract class QsCacheBaseElement(val annotation: PsiAnnotation) : JamElement {
  val cacheName: String? get() = (annotation.findDeclaredAttributeValue("cacheName") as? PsiLiteral)?.value as? String

  val psiElement: PsiModifierListOwner? get() = PsiTreeUtil.getParentOfType(annotation, PsiModifierListOwner::class.java)

  override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as QsCacheBaseElement).annotation == annotation

  override fun hashCode() = annotation.hashCode()
}

/** A container of repeated cache annotations (`@CacheInvalidate.List`) on a member: the contained ones are its listeners. */
abstract class QsCacheListElement<T : QsCacheBaseElement>(val psiElement: PsiModifierListOwner,
                                                          private val annotationFqn: String,
                                                          private val key: SemKey<T>) : JamElement {
  val listeners: List<T> get() {
    val value = psiElement.getAnnotation(annotationFqn)?.findDeclaredAttributeValue("value")
    val annotations = (value as? PsiArrayInitializerMemberValue)?.initializers?.toList() ?: listOfNotNull(value)
    val semService = SemService.getSemService(psiElement.project)
    return annotations.filterIsInstance<PsiAnnotation>().flatMap { semService.getSemElements(key, it) }
  }
}
