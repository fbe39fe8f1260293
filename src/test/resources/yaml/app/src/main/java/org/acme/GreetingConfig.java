package org.acme;

import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import java.util.Map;
import java.util.Optional;

@ConfigRoot(name = "greeting")
public class GreetingConfig {
  @ConfigItem(defaultValue = "hello")
  String message;

  @ConfigItem
  Optional<Integer> count;

  @ConfigItem
  Map<String, ServerConfig> servers;
}
