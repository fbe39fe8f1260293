// Stand-in for IntelliJ's TargetEnvironmentConfiguration: a target.
package com.intellij.execution.target;

public abstract class TargetEnvironmentConfiguration {
}
