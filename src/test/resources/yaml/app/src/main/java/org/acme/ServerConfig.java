package org.acme;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;

@ConfigGroup
public class ServerConfig {
  @ConfigItem(defaultValue = "8080")
  int port;

  @ConfigItem
  String host;
}
