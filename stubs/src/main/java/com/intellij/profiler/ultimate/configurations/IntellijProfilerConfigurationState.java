// Stand-in for IntelliJ's IntellijProfilerConfigurationState: JFR.
package com.intellij.profiler.ultimate.configurations;

public class IntellijProfilerConfigurationState {
}
