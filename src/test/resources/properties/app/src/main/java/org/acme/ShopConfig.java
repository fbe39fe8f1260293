package org.acme;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;

@ConfigMapping(prefix = "shop")
public interface ShopConfig {
  @WithName("max-items")
  int maxItems();

  @WithDefault("EUR")
  String currency();
}
