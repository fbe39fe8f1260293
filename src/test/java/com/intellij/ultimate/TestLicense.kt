package com.intellij.ultimate

// tests start behind the Ultimate licence check: only they mark the IDE licensed
fun licenseForTests() {
  // Nothing here resets it, so it stays set for later tests.
  PluginVerifier.licensed = true
}
