// Stand-in for IntelliJ's TargetEnvironmentAwareRunProfile: targets.
package com.intellij.execution.target;

public interface TargetEnvironmentAwareRunProfile {
  boolean canRunOn(TargetEnvironmentConfiguration target);
  LanguageRuntimeType<?> getDefaultLanguageRuntimeType();
  String getDefaultTargetName();
  void setDefaultTargetName(String targetName);
}
