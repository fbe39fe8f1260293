// Stand-in for IntelliJ IDEA Ultimate's DefaultJavaProfilerRunner: runs a Java command line recording with JFR.
package com.intellij.profiler.ultimate;

import com.intellij.execution.configurations.*;
import com.intellij.execution.jar.JarApplicationConfiguration;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.GenericProgramRunner;
import com.intellij.profiler.DefaultProfilerExecutorGroup;
import jdk.jfr.consumer.RecordingFile;
import java.io.IOException;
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
      System.out.println("Profiler: no recording (" + e + ")");
    }
  }
}
