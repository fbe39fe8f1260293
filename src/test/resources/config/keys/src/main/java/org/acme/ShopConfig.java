/*
 * Declares SmallRye config mappings: shop, with a renamed member, a default, a nested group and a
 * group flattened under shop by WithParentName, plus two naming-strategy variants.
 */
package org.acme;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;
import io.smallrye.config.WithParentName;

@ConfigMapping(prefix = "shop")
public interface ShopConfig {
  @WithName("max-items") int maxItems();
  @WithDefault("EUR") String currency();
  Payment payment();
  @WithParentName Contact contact();

  interface Payment { String providerName(); }
  interface Contact { String emailAddress(); }
}

/**
 * Snake case makes the key snake.max_items; the verbatim mapping below keeps maxItems.
 */
@ConfigMapping(prefix = "snake", namingStrategy = ConfigMapping.NamingStrategy.SNAKE_CASE)
interface SnakeConfig { int maxItems(); }

@ConfigMapping(prefix = "verbatim", namingStrategy = ConfigMapping.NamingStrategy.VERBATIM)
interface VerbatimConfig { int maxItems(); }
