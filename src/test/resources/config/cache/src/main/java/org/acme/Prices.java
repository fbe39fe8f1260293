package org.acme;

import io.quarkus.cache.CacheInvalidate;
import io.quarkus.cache.CacheInvalidateAll;
import io.quarkus.cache.CacheResult;

public class Prices {
  @CacheResult(cacheName = "prices")
  public double price(String item) { return 1; }

  @CacheInvalidate(cacheName = "prices")
  @CacheInvalidate(cacheName = "totals")
  public void reset(String item) { }

  @CacheInvalidate.List({@CacheInvalidate(cacheName = "a"), @CacheInvalidate(cacheName = "b")})
  public void resetBoth() { }

  @CacheInvalidateAll(cacheName = "totals")
  public void clear() { }
}
