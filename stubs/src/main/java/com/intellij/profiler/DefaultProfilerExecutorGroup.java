// Stand-in for IntelliJ's DefaultProfilerExecutorGroup: the profiler.
package com.intellij.profiler;

import com.intellij.execution.Executor;
import com.intellij.profiler.ultimate.configurations.IntellijProfilerConfigurationState;

public class DefaultProfilerExecutorGroup {
  private static final DefaultProfilerExecutorGroup INSTANCE = new DefaultProfilerExecutorGroup();
  public final ProfilerSettings intellijProfiler = new ProfilerSettings();

  public static final class ProfilerSettings {
    public final Object state = new IntellijProfilerConfigurationState();
    public final Executor executor = new Executor() { @Override public String getId() { return "IntelliJProfiler"; } };
  }

  public static DefaultProfilerExecutorGroup getInstance() { return INSTANCE; }
  public ProfilerSettings getRegisteredSettings(String id) { return intellijProfiler.executor.getId().equals(id) ? intellijProfiler : null; }
}
