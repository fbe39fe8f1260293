// Stand-in for IntelliJ's JarApplicationConfiguration: `java -jar`.
package com.intellij.execution.jar;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.*;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.Project;
import java.io.File;
import java.util.List;

public class JarApplicationConfiguration extends RunConfigurationBase {
  public String jarPath;

  public JarApplicationConfiguration(Project project, ConfigurationFactory factory, String name) { super(project, factory, name); }

  @Override
  public RunProfileState getState(Executor executor, ExecutionEnvironment environment) {
    File dir = new File(getProject().getBasePath());
    // Always the JVM running this code; IntelliJ uses the configured or project JRE.
    String java = new File(System.getProperty("java.home"), "bin/java").getPath();
    return new JavaCommandLineState(List.of(java, "-jar", dir.toPath().resolve(jarPath).toString()), dir);
  }
}
