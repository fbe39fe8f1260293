// Stand-in for IntelliJ Platform's TargetEnvironmentAwareRunProfile: a profile that can run on a run target.
package com.intellij.execution.target;

public interface TargetEnvironmentAwareRunProfile {
  boolean canRunOn(TargetEnvironmentConfiguration target);

  LanguageRuntimeType<?> getDefaultLanguageRuntimeType();

  String getDefaultTargetName();

  void setDefaultTargetName(String targetName);
}
