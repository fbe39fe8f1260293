// Stand-in for IntelliJ Microservices' MicroservicesConfigBundle: its config messages.
package com.intellij.microservices.jvm.config;

import com.intellij.DynamicBundle;

public final class MicroservicesConfigBundle extends DynamicBundle {
  private static final MicroservicesConfigBundle INSTANCE = new MicroservicesConfigBundle();

  private MicroservicesConfigBundle() {
    super("messages.MicroservicesConfigBundle");
  }

  public static String message(String key, Object... params) {
    return INSTANCE.getMessage(key, params);
  }
}
