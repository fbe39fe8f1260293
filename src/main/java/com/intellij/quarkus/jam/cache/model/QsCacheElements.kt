package com.intellij.quarkus.jam.cache.model

import com.intellij.jam.JamService
import com.intellij.jam.reflect.JamMemberMeta
import com.intellij.psi.PsiAnnotation
import com.intellij.psi.PsiModifierListOwner

const val CACHE_RESULT = "io.quarkus.cache.CacheResult"
const val CACHE_INVALIDATE = "io.quarkus.cache.CacheInvalidate"
const val CACHE_INVALIDATE_ALL = "io.quarkus.cache.CacheInvalidateAll"

class QsCacheResult(annotation: PsiAnnotation) : QsCacheBaseElement(annotation) {
  constructor(owner: PsiModifierListOwner) : this(owner.getAnnotation(CACHE_RESULT)!!)

  companion object {
    val JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsCacheResult>("QsCacheResult")
    val META = JamMemberMeta<PsiModifierListOwner, QsCacheResult>(null, QsCacheResult::class.java, JAM_KEY)
  }
}

class QsCacheInvalidate(annotation: PsiAnnotation) : QsCacheBaseElement(annotation) {
  constructor(owner: PsiModifierListOwner) : this(owner.getAnnotation(CACHE_INVALIDATE)!!)

  companion object {
    val JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsCacheInvalidate>("QsCacheInvalidate")
    val REPEATABLE_JAM_KEY = JAM_KEY.subKey<QsCacheInvalidate>("QsCacheInvalidateRepeatable")
    val META = JamMemberMeta<PsiModifierListOwner, QsCacheInvalidate>(null, QsCacheInvalidate::class.java, JAM_KEY)
  }
}

class QsCacheInvalidateAll(annotation: PsiAnnotation) : QsCacheBaseElement(annotation) {
  constructor(owner: PsiModifierListOwner) : this(owner.getAnnotation(CACHE_INVALIDATE_ALL)!!)

  companion object {
    val JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsCacheInvalidateAll>("QsCacheInvalidateAll")
    val REPEATABLE_JAM_KEY = JAM_KEY.subKey<QsCacheInvalidateAll>("QsCacheInvalidateAllRepeatable")
    val META = JamMemberMeta<PsiModifierListOwner, QsCacheInvalidateAll>(null, QsCacheInvalidateAll::class.java, JAM_KEY)
  }
}

class QsCacheInvalidateList(owner: PsiModifierListOwner)
  : QsCacheListElement<QsCacheInvalidate>(owner, "$CACHE_INVALIDATE.List", QsCacheInvalidate.REPEATABLE_JAM_KEY) {
  companion object {
    val JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsCacheInvalidateList>("QsCacheInvalidateList")
    val META = JamMemberMeta<PsiModifierListOwner, QsCacheInvalidateList>(null, QsCacheInvalidateList::class.java, JAM_KEY)
  }
}

class QsCacheInvalidateAllList(owner: PsiModifierListOwner)
  : QsCacheListElement<QsCacheInvalidateAll>(owner, "$CACHE_INVALIDATE_ALL.List", QsCacheInvalidateAll.REPEATABLE_JAM_KEY) {
  companion object {
    val JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey<QsCacheInvalidateAllList>("QsCacheInvalidateAllList")
    val META = JamMemberMeta<PsiModifierListOwner, QsCacheInvalidateAllList>(null, QsCacheInvalidateAllList::class.java, JAM_KEY)
  }
}
