/*
 * JAM model of Quarkus cache annotations on members. Each single annotation is wrapped in a
 * QsCacheBaseElement subclass that reads its cacheName. The list elements unpack a '.List'
 * container into one such wrapper per contained annotation. meta() builds each class's JAM member
 * meta, keyed by the class's simple name.
 */
package com.intellij.quarkus.jam.cache.model

import com.intellij.jam.JamElement
import com.intellij.jam.JamService
import com.intellij.jam.reflect.JamMemberMeta
import com.intellij.psi.*
import com.intellij.psi.util.PsiTreeUtil

const val CACHE_RESULT = "io.quarkus.cache.CacheResult"
const val CACHE_INVALIDATE = "io.quarkus.cache.CacheInvalidate"
const val CACHE_INVALIDATE_ALL = "io.quarkus.cache.CacheInvalidateAll"

/** A cache annotation (given, or the first on the given member). */
abstract class QsCacheBaseElement(psi: PsiElement, annotationFqn: String) : JamElement {
  /**
   * Takes the annotation itself when given one, else the member's annotation of this type. A
   * member without that annotation makes the !! throw, and any other element fails the cast.
   */
  val annotation = psi as? PsiAnnotation ?: (psi as PsiModifierListOwner).getAnnotation(annotationFqn)!!
  /**
   * Only a cacheName written on the annotation as a string literal counts; a missing or
   * non-literal value gives null.
   */
  val cacheName get() = (annotation.findDeclaredAttributeValue("cacheName") as? PsiLiteral)?.value as? String
  /**
   * The nearest enclosing owner of the annotation, such as the annotated method.
   */
  val psiElement: PsiModifierListOwner? get() = PsiTreeUtil.getParentOfType(annotation, PsiModifierListOwner::class.java)
}

/** `@CacheInvalidate.List` on a member: the contained annotations are its listeners. */
abstract class QsCacheListElement<T : QsCacheBaseElement>(val psiElement: PsiModifierListOwner, private val annotationFqn: String,
    private val listener: (PsiElement) -> T) : JamElement {
  val listeners: List<T> get() {
    // The container's value is either an array of annotations or a single one. A missing container
    // gives an empty list, and non-annotation values are dropped.
    val value = psiElement.getAnnotation(annotationFqn)?.findDeclaredAttributeValue("value")
    return ((value as? PsiArrayInitializerMemberValue)?.initializers?.toList() ?: listOfNotNull(value)).filterIsInstance<PsiAnnotation>().map(listener)
  }
}

/**
 * The key is a sub key named after the class, for example 'QsCacheResult'.
 */
private inline fun <reified T : JamElement> meta() =
  JamMemberMeta<PsiModifierListOwner, T>(null, T::class.java, JamService.JAM_ELEMENT_KEY.subKey(T::class.java.simpleName))

class QsCacheResult(psi: PsiElement) : QsCacheBaseElement(psi, CACHE_RESULT) {
  companion object {
    val META = meta<QsCacheResult>()
    val JAM_KEY = META.jamKey
  }
}

class QsCacheInvalidate(psi: PsiElement) : QsCacheBaseElement(psi, CACHE_INVALIDATE) {
  companion object {
    val META = meta<QsCacheInvalidate>()
    /**
     * CACHE_ANNOTATIONS pairs CACHE_INVALIDATE with this key rather than with META's own key.
     */
    val REPEATABLE_JAM_KEY = META.jamKey.subKey<QsCacheInvalidate>("QsCacheInvalidateRepeatable")
  }
}

class QsCacheInvalidateAll(psi: PsiElement) : QsCacheBaseElement(psi, CACHE_INVALIDATE_ALL) {
  companion object {
    val META = meta<QsCacheInvalidateAll>()
    val REPEATABLE_JAM_KEY = META.jamKey.subKey<QsCacheInvalidateAll>("QsCacheInvalidateAllRepeatable")
  }
}

/**
 * The constructor reference serves as the listener, so each contained annotation becomes a
 * QsCacheInvalidate built from that PsiAnnotation.
 */
class QsCacheInvalidateList(owner: PsiModifierListOwner) : QsCacheListElement<QsCacheInvalidate>(owner, "$CACHE_INVALIDATE.List", ::QsCacheInvalidate) {
  companion object {
    val META = meta<QsCacheInvalidateList>()
    val JAM_KEY = META.jamKey
  }
}

class QsCacheInvalidateAllList(owner: PsiModifierListOwner) : QsCacheListElement<QsCacheInvalidateAll>(owner, "$CACHE_INVALIDATE_ALL.List", ::QsCacheInvalidateAll) {
  companion object {
    val META = meta<QsCacheInvalidateAllList>()
    val JAM_KEY = META.jamKey
  }
}
