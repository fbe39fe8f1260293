// Stand-in for IntelliJ's JavaCommandLineState: runs a process.
package com.intellij.execution.configurations;

import com.intellij.execution.Executor;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.target.local.LocalTargetEnvironmentRequest;
import java.io.File;
import java.util.*;

public class JavaCommandLineState implements RunProfileState {
  public final List<String> commandLine;
  private final File myWorkDirectory;
  public boolean emulateTerminal;

  public JavaCommandLineState(List<String> commandLine, File workDirectory) {
    this.commandLine = new ArrayList<>(commandLine);
    myWorkDirectory = workDirectory;
  }

  public LocalTargetEnvironmentRequest getTargetEnvironmentRequest() { return new LocalTargetEnvironmentRequest(); }

  /**
   * Blocks until the process exits and returns its exit code, or -1 when it cannot start;
   * IntelliJ's returns without waiting.
   */
  @Override
  public int execute(Executor executor, ProgramRunner<?> runner) {
    System.out.println("> " + String.join(" ", commandLine));
    ProcessBuilder builder = new ProcessBuilder(commandLine).directory(myWorkDirectory).redirectErrorStream(true);
    if (emulateTerminal) builder.redirectInput(ProcessBuilder.Redirect.INHERIT);
    try {
      Process process = builder.start();
      process.getInputStream().transferTo(System.out);
      return process.waitFor();
    }
    catch (Exception e) {
      System.out.println("Cannot run: " + e);
      return -1;
    }
  }
}
