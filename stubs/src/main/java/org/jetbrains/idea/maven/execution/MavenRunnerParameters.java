// Stand-in for the Maven plug-in's MavenRunnerParameters: `mvn` args.
package org.jetbrains.idea.maven.execution;

import com.intellij.execution.configurations.JavaCommandLineState;
import java.io.File;
import java.util.*;
import java.util.stream.Collectors;

public class MavenRunnerParameters {
  public String workingDirPath;
  public String pomFileName;
  public List<String> goals;
  public String cmdOptions;
  public final Map<String, Boolean> profilesMap = new LinkedHashMap<>();

  /**
   * isPomExecution is ignored and createState never passes pomFileName to `mvn`, unlike the Maven
   * plug-in.
   */
  public MavenRunnerParameters(boolean isPomExecution, String workingDirPath, String pomFileName, List<String> goals,
                               Collection<String> enabledProfiles, Collection<String> disabledProfiles) {
    this.workingDirPath = workingDirPath;
    this.pomFileName = pomFileName;
    this.goals = goals;
    enabledProfiles.forEach(p -> profilesMap.put(p, true));
    disabledProfiles.forEach(p -> profilesMap.put(p, false));
  }

  String profiles() { return profilesMap.keySet().stream().map(p -> (profilesMap.get(p) ? "" : "!") + p).collect(Collectors.joining(",")); }

  JavaCommandLineState createState() {
    List<String> command = new ArrayList<>(List.of("mvn"));
    command.addAll(goals);
    if (cmdOptions != null && !cmdOptions.isBlank()) command.addAll(List.of(cmdOptions.trim().split("\\s+")));
    if (!profilesMap.isEmpty()) command.addAll(List.of("-P", profiles()));
    return new JavaCommandLineState(command, new File(workingDirPath));
  }
}
