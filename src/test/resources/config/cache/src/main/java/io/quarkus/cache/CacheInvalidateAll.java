package io.quarkus.cache;

public @interface CacheInvalidateAll {
  String cacheName();
}
