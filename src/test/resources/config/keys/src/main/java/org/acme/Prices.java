/*
 * Marks methods with cache annotations: price cached in prices, reset invalidating prices and
 * totals by repetition, resetBoth doing so for a and b through List, and clear emptying totals.
 */
package org.acme;

import io.quarkus.cache.CacheInvalidate;
import io.quarkus.cache.CacheInvalidateAll;
import io.quarkus.cache.CacheResult;

public class Prices {
  @CacheResult(cacheName = "prices")
  double price() { return 1; }

  @CacheInvalidate(cacheName = "prices")
  @CacheInvalidate(cacheName = "totals")
  void reset() {}

  @CacheInvalidate.List({@CacheInvalidate(cacheName = "a"), @CacheInvalidate(cacheName = "b")})
  void resetBoth() {}

  @CacheInvalidateAll(cacheName = "totals")
  void clear() {}
}
