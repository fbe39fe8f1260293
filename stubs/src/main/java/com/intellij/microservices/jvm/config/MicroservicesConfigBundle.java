// Stand-in for the Microservices plug-in's MicroservicesConfigBundle: its messages.
package com.intellij.microservices.jvm.config;

import java.text.MessageFormat;
import java.util.Map;

public final class MicroservicesConfigBundle {
  /**
   * Only this key exists here, unlike the plug-in.
   */
  private static final Map<String, String> MESSAGES = Map.of("config.insert.key", "Insert key ''{0}''");

  public static String message(String key, Object... params) { return MessageFormat.format(MESSAGES.get(key), params); }
}
