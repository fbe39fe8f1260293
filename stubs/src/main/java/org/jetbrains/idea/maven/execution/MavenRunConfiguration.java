// Stand-in for the Maven plug-in's MavenRunConfiguration: a Maven run of its runner parameters.
package org.jetbrains.idea.maven.execution;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.*;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.Project;
import org.jdom.Element;
import java.io.File;
import java.util.List;

public class MavenRunConfiguration extends RunConfigurationBase {
  private MavenRunnerParameters myParameters = new MavenRunnerParameters(true, "", null, List.of(), List.of(), List.of());

  protected MavenRunConfiguration(Project project, ConfigurationFactory factory, String name) { super(project, factory, name); }

  public MavenRunnerParameters getRunnerParameters() { return myParameters; }

  @Override
  public RunProfileState getState(Executor executor, ExecutionEnvironment environment) {
    return new JavaCommandLineState(myParameters.getCommandLine(), new File(myParameters.workingDirPath));
  }

  @Override
  public void readExternal(Element element) {
    Element e = element.getChild("MavenSettings");
    String goals = e.getAttributeValue("goals"), profiles = e.getAttributeValue("profiles");
    myParameters = new MavenRunnerParameters(true, e.getAttributeValue("workingDirPath"), e.getAttributeValue("pomFileName"),
                                             List.of(goals.split(" ")), List.of(), List.of());
    myParameters.cmdOptions = e.getAttributeValue("cmdOptions");
    for (String p : profiles.isEmpty() ? new String[0] : profiles.split(",")) myParameters.profilesMap.put(p.replace("!", ""), !p.startsWith("!"));
  }

  @Override
  public void writeExternal(Element element) {
    Element e = new Element("MavenSettings").setAttribute("workingDirPath", myParameters.workingDirPath)
      .setAttribute("goals", String.join(" ", myParameters.goals)).setAttribute("profiles", myParameters.profiles());
    if (myParameters.pomFileName != null) e.setAttribute("pomFileName", myParameters.pomFileName);
    if (myParameters.cmdOptions != null) e.setAttribute("cmdOptions", myParameters.cmdOptions);
    element.addContent(e);
  }
}
