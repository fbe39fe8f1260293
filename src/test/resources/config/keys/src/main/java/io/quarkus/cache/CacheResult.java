package io.quarkus.cache;

// quarkus-cache's annotations (its jar is not in ~/.m2)
@interface CacheResult {}

@interface CacheInvalidate {}

@interface CacheInvalidateAll {}
