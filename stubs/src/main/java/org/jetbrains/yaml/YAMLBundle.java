// Stand-in for the YAML plug-in's YAMLBundle: its messages.
package org.jetbrains.yaml;

import com.intellij.DynamicBundle;

public final class YAMLBundle extends DynamicBundle {
  private static final YAMLBundle INSTANCE = new YAMLBundle();

  private YAMLBundle() { super("messages.YAMLBundle"); }

  public static String message(String key, Object... params) { return INSTANCE.getMessage(key, params); }
}
