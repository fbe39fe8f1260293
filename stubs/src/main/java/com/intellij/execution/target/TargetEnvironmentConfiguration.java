// Stand-in for IntelliJ Platform's TargetEnvironmentConfiguration: a configured run target.
package com.intellij.execution.target;

public abstract class TargetEnvironmentConfiguration {
}
