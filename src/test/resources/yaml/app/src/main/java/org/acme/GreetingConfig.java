/*
 * Config root named greeting with a message, a count and a map of named server groups, each
 * holding a port and a host.
 */
package org.acme;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import java.util.Map;

@ConfigRoot(name = "greeting")
public class GreetingConfig {
  @ConfigItem String message;
  @ConfigItem int count;
  @ConfigItem Map<String, ServerConfig> servers;

  @ConfigGroup
  public static class ServerConfig {
    @ConfigItem int port;
    @ConfigItem String host;
  }
}
