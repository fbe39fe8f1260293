// Stand-in for IntelliJ's RunnerSettings: none here.
package com.intellij.execution.configurations;

public interface RunnerSettings {
}
