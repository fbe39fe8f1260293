// Stand-in for the Starters plug-in's DependencyAvailabilityVerificationResult: whether a dependency may be chosen.
package com.intellij.frameworks.starters.utils;

public class DependencyAvailabilityVerificationResult {
  public final boolean isAvailable;

  public DependencyAvailabilityVerificationResult(boolean isAvailable, String explanation) {
    this.isAvailable = isAvailable;
  }
}
