// Stand-in for IntelliJ IDEA Ultimate's IntellijProfilerConfigurationState: the settings of the IntelliJ (JFR) profiler.
package com.intellij.profiler.ultimate.configurations;

public class IntellijProfilerConfigurationState {
}
