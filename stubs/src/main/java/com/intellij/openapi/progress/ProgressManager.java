// Stand-in for IntelliJ's ProgressManager: cancellation is not modelled, the check returns.
package com.intellij.openapi.progress;

public final class ProgressManager {
  public static void checkCanceled() {
  }
}
