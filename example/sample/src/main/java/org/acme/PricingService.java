/*
 * Alternative bean with priority 5: price results are cached in prices by item, reset evicts from
 * both prices and totals, and refresh runs on the schedule read from cron.expr.
 */
package org.acme;

import io.quarkus.arc.AlternativePriority;
import io.quarkus.cache.CacheInvalidate;
import io.quarkus.cache.CacheResult;
import io.quarkus.scheduler.Scheduled;

@AlternativePriority(5)
public class PricingService {
  @CacheResult(cacheName = "prices")
  public double price(String item) {
    return 1.0;
  }

  @CacheInvalidate(cacheName = "prices")
  @CacheInvalidate(cacheName = "totals")
  public void reset(String item) {
  }

  @Scheduled(cron = "${cron.expr}")
  void refresh() {
  }
}
