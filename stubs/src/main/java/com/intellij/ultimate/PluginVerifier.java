// Stand-in for IntelliJ IDEA Ultimate's PluginVerifier: outside a licensed IntelliJ IDEA Ultimate it refuses.
package com.intellij.ultimate;

public final class PluginVerifier {
  /** Only tests, from this package, mark the IDE licensed. */
  static boolean licensed = false;

  public static void verifyUltimatePlugin() {
    if (!licensed) {
      throw new IllegalStateException("This plugin requires a licensed IntelliJ IDEA Ultimate");
    }
  }
}
