// Stand-in for IntelliJ Platform's RunnerSettings: a runner's own settings (none here).
package com.intellij.execution.configurations;

public interface RunnerSettings {
}
