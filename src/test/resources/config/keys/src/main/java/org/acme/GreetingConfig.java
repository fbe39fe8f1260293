/*
 * Declares a Quarkus config root named greeting whose items take many shapes: a deprecated string
 * with a default, an optional, string- and enum-keyed maps, an int array, and a group named
 * <<parent>>; a second, unnamed root carries an AlternativePriority.
 */
package org.acme;

import io.quarkus.arc.AlternativePriority;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import java.util.Map;
import java.util.Optional;

@ConfigRoot(name = "greeting")
public class GreetingConfig {
  @Deprecated @ConfigItem(defaultValue = "hello") String message;
  @ConfigItem Optional<Integer> count;
  @ConfigItem Map<String, ServerConfig> servers;
  @ConfigItem int[] ports;
  @ConfigItem Map<Level, String> levels;
  @ConfigItem(name = "<<parent>>") ServerConfig main;
  String notAnItem;

  enum Level { LOW }

  @ConfigGroup
  static class ServerConfig {
    @ConfigItem(defaultValue = "8080") int port;
    @ConfigItem(name = "tls") SslConfig sslConfig;
  }

  @ConfigGroup
  static class SslConfig { @ConfigItem boolean enabled; }
}

@ConfigRoot
@AlternativePriority(5)
class HttpRootConfiguration {
  @ConfigItem String rootPath;
}
