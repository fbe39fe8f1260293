// Stand-in for the Maven plug-in's MavenRunnerParameters: what a Maven run does (folder, pom, goals, options, profiles).
package org.jetbrains.idea.maven.execution;

import java.util.*;

public class MavenRunnerParameters {
  public String workingDirPath;
  public String pomFileName;
  public List<String> goals;
  public String cmdOptions;
  public final Map<String, Boolean> profilesMap = new LinkedHashMap<>();

  public MavenRunnerParameters(boolean isPomExecution, String workingDirPath, String pomFileName, List<String> goals,
                               Collection<String> enabledProfiles, Collection<String> disabledProfiles) {
    this.workingDirPath = workingDirPath;
    this.pomFileName = pomFileName;
    this.goals = goals;
    for (String profile : enabledProfiles) profilesMap.put(profile, true);
    for (String profile : disabledProfiles) profilesMap.put(profile, false);
  }

  String profiles() {
    StringJoiner profiles = new StringJoiner(",");
    profilesMap.forEach((profile, enabled) -> profiles.add(enabled ? profile : "!" + profile));
    return profiles.toString();
  }

  List<String> getCommandLine() {
    List<String> command = new ArrayList<>(List.of("mvn"));
    if (pomFileName != null) command.addAll(List.of("-f", pomFileName));
    command.addAll(goals);
    if (cmdOptions != null && !cmdOptions.isBlank()) command.addAll(List.of(cmdOptions.trim().split("\\s+")));
    if (!profilesMap.isEmpty()) command.addAll(List.of("-P", profiles()));
    return command;
  }
}
