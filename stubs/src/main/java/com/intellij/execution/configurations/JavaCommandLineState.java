// Stand-in for IntelliJ Platform's JavaCommandLineState: a command line run on this machine, its output to standard output.
package com.intellij.execution.configurations;

import com.intellij.execution.Executor;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.target.local.LocalTargetEnvironmentRequest;
import java.io.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

public class JavaCommandLineState implements RunProfileState {
  public final List<String> commandLine;
  private final File myWorkDirectory;
  public boolean emulateTerminal;

  public JavaCommandLineState(List<String> commandLine, File workDirectory) {
    this.commandLine = new ArrayList<>(commandLine);
    myWorkDirectory = workDirectory;
  }

  public LocalTargetEnvironmentRequest getTargetEnvironmentRequest() { return new LocalTargetEnvironmentRequest(); }

  /** Runs the process to its end (stopped after idea.run.timeout seconds, default 600). */
  @Override
  public int execute(Executor executor, ProgramRunner<?> runner) {
    PrintStream out = System.out;
    out.println("> " + String.join(" ", commandLine) + "   (in " + myWorkDirectory + ")");
    ProcessBuilder builder = new ProcessBuilder(commandLine).directory(myWorkDirectory).redirectErrorStream(true);
    if (emulateTerminal) builder.redirectInput(ProcessBuilder.Redirect.INHERIT);
    try {
      Process process = builder.start();
      Thread reader = new Thread(() -> {
        try {
          process.getInputStream().transferTo(out);
        }
        catch (IOException ignored) {
        }
      });
      reader.start();
      boolean ended = process.waitFor(Long.getLong("idea.run.timeout", 600), TimeUnit.SECONDS);
      if (!ended) {
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
      }
      reader.join();
      if (!ended) out.println("(stopped after idea.run.timeout seconds)");
      return process.waitFor();
    }
    catch (IOException e) {
      out.println("Cannot start the process: " + e.getMessage());
      return -1;
    }
    catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }
}
