/*
 * Config root named greeting with a string, an int, a map of groups each holding a port and a
 * string list, plus a scheduled method whose cron comes from the cron.expr property.
 */
package org.acme;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.scheduler.Scheduled;
import java.util.*;

@ConfigRoot(name = "greeting")
public class GreetingConfig {
  @ConfigItem String message;
  @ConfigItem int count;
  @ConfigItem Map<String, Server> servers;
  @ConfigItem List<String> names;

  @ConfigGroup
  static class Server { @ConfigItem int port; }

  @Scheduled(cron = "${cron.expr}")
  void tick() {}
}
