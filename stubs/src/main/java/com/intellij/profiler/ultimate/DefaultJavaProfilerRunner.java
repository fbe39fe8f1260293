// Stand-in for IntelliJ's DefaultJavaProfilerRunner: JFR.
package com.intellij.profiler.ultimate;

import com.intellij.execution.configurations.*;
import com.intellij.execution.jar.JarApplicationConfiguration;
import com.intellij.execution.runners.*;
import com.intellij.profiler.DefaultProfilerExecutorGroup;
import jdk.jfr.consumer.RecordingFile;
import java.io.*;
import java.nio.file.*;

public class DefaultJavaProfilerRunner extends GenericProgramRunner<RunnerSettings> {
  @Override public String getRunnerId() { return "Profiler"; }

  @Override
  public boolean canRun(String executorId, RunProfile profile) {
    return DefaultProfilerExecutorGroup.getInstance().getRegisteredSettings(executorId) != null && profile instanceof JarApplicationConfiguration;
  }

  @Override
  protected void execute(ExecutionEnvironment environment, RunProfileState state) {
    try {
      Path recording = Files.createTempFile("profile-", ".jfr");
      ((JavaCommandLineState)state).commandLine.add(1, "-XX:StartFlightRecording=dumponexit=true,filename=" + recording);
      doExecute(state, environment);
      System.out.println("Profiler: JFR recording " + recording + " (" + RecordingFile.readAllEvents(recording).size() + " events)");
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
