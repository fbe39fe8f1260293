/*
 * Pairs Quarkus cache annotation names with the JAM keys of their model classes: the single
 * annotations in one list and their '.List' containers in the other.
 */
package com.intellij.quarkus.jam.cache

import com.intellij.quarkus.jam.cache.model.*

val CACHE_ANNOTATIONS = listOf(
  CACHE_RESULT to QsCacheResult.JAM_KEY, CACHE_INVALIDATE to QsCacheInvalidate.REPEATABLE_JAM_KEY,
  CACHE_INVALIDATE_ALL to QsCacheInvalidateAll.REPEATABLE_JAM_KEY,
)

/**
 * '$CACHE_INVALIDATE.List' gives 'io.quarkus.cache.CacheInvalidate.List'.
 */
val CACHE_OPS_ANNOTATIONS = listOf(
  "$CACHE_INVALIDATE.List" to QsCacheInvalidateList.JAM_KEY, "$CACHE_INVALIDATE_ALL.List" to QsCacheInvalidateAllList.JAM_KEY,
)
