/*
 * Maps one int, maxItems, under prefix shop, read as shop.max-items under the default kebab-case
 * naming.
 */
package org.acme;

import io.smallrye.config.ConfigMapping;

@ConfigMapping(prefix = "shop")
public interface ShopConfig {
  int maxItems();
}
