package io.quarkus.cache;

// quarkus-cache's annotations, as sources: the library jar is not in the local repository
public @interface CacheResult {
  String cacheName();
}
