package io.quarkus.cache;

import java.lang.annotation.Repeatable;

@Repeatable(CacheInvalidate.List.class)
public @interface CacheInvalidate {
  String cacheName();

  @interface List {
    CacheInvalidate[] value();
  }
}
