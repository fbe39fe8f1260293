package org.acme;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@ConfigRoot(name = "greeting")
public class GreetingConfig {
  @ConfigItem(defaultValue = "hello") String message;
  @ConfigItem Optional<Integer> count;
  @ConfigItem Map<String, ServerConfig> servers;
  @ConfigItem List<String> names;
  @ConfigItem int[] ports;
  @ConfigItem Map<Level, String> levels;
  @ConfigItem(name = "<<parent>>") ServerConfig main;
  @Deprecated @ConfigItem String old;
  String notAnItem;

  enum Level { LOW, HIGH }

  @ConfigGroup
  static class ServerConfig {
    @ConfigItem(defaultValue = "8080") int port;
    @ConfigItem(name = "tls") SslConfig sslConfig;
  }

  @ConfigGroup
  static class SslConfig {
    @ConfigItem boolean enabled;
  }
}
