// Stand-in for IntelliJ's GenericProgramRunner: runs the state.
package com.intellij.execution.runners;

import com.intellij.execution.configurations.*;

public abstract class GenericProgramRunner<S extends RunnerSettings> implements ProgramRunner<S> {
  @Override
  public void execute(ExecutionEnvironment environment) {
    RunProfileState state = environment.getRunProfile().getState(environment.executor, environment);
    if (state != null) execute(environment, state);
  }

  protected void execute(ExecutionEnvironment environment, RunProfileState state) { doExecute(state, environment); }

  protected void doExecute(RunProfileState state, ExecutionEnvironment environment) {
    // Runs in place and prints the exit code; IntelliJ's returns a content descriptor.
    System.out.println("Process finished with exit code " + state.execute(environment.executor, this));
  }
}
