package com.intellij.quarkus.jam.cache

import com.intellij.quarkus.jam.cache.model.CACHE_INVALIDATE
import com.intellij.quarkus.jam.cache.model.CACHE_INVALIDATE_ALL
import com.intellij.quarkus.jam.cache.model.CACHE_RESULT
import com.intellij.quarkus.jam.cache.model.QsCacheBaseElement
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidate
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateAll
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateAllList
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateList
import com.intellij.quarkus.jam.cache.model.QsCacheListElement
import com.intellij.quarkus.jam.cache.model.QsCacheResult
import com.intellij.semantic.SemKey

/** Cache annotations written on a member, with the SEM key of the element each one gives. */
val CACHE_ANNOTATIONS: List<Pair<String, SemKey<out QsCacheBaseElement>>> = listOf(
  CACHE_RESULT to QsCacheResult.JAM_KEY,
  CACHE_INVALIDATE to QsCacheInvalidate.REPEATABLE_JAM_KEY,
  CACHE_INVALIDATE_ALL to QsCacheInvalidateAll.REPEATABLE_JAM_KEY,
)

/** Containers of repeated cache annotations, with the SEM key of the member element that lists them. */
val CACHE_OPS_ANNOTATIONS: List<Pair<String, SemKey<out QsCacheListElement<*>>>> = listOf(
  "$CACHE_INVALIDATE.List" to QsCacheInvalidateList.JAM_KEY,
  "$CACHE_INVALIDATE_ALL.List" to QsCacheInvalidateAllList.JAM_KEY,
)
