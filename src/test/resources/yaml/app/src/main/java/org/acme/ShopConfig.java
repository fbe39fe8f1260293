package org.acme;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithName;

@ConfigMapping(prefix = "shop")
public interface ShopConfig {
  @WithName("max-items")
  int maxItems();
}
