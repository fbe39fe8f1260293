// Stand-in for the Starters plug-in's DependencyAvailabilityVerificationResult.
package com.intellij.frameworks.starters.utils;

public record DependencyAvailabilityVerificationResult(boolean isAvailable, String explanation) {}
