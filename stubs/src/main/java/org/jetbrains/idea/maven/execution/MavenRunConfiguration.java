// Stand-in for the Maven plug-in's MavenRunConfiguration: runs `mvn`.
package org.jetbrains.idea.maven.execution;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.*;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.Project;
import org.jdom.Element;
import java.util.List;

public class MavenRunConfiguration extends RunConfigurationBase {
  private final MavenRunnerParameters myParameters = new MavenRunnerParameters(true, "", null, List.of(), List.of(), List.of());

  protected MavenRunConfiguration(Project project, ConfigurationFactory factory, String name) { super(project, factory, name); }

  public MavenRunnerParameters getRunnerParameters() { return myParameters; }

  /**
   * Builds a plain mvn command line from the parameters. IntelliJ instead launches Maven through a
   * JDK with the configured Maven home and settings.
   */
  @Override
  public RunProfileState getState(Executor executor, ExecutionEnvironment environment) { return myParameters.createState(); }

  @Override
  public void readExternal(Element element) {
    Element e = element.getChild("MavenSettings");
    myParameters.workingDirPath = e.getAttributeValue("workingDirPath");
    myParameters.goals = List.of(e.getAttributeValue("goals").split(" "));
    myParameters.cmdOptions = e.getAttributeValue("cmdOptions");
    for (String p : e.getAttributeValue("profiles").split(",")) if (!p.isEmpty()) myParameters.profilesMap.put(p.replace("!", ""), !p.startsWith("!"));
  }

  @Override
  public void writeExternal(Element element) {
    Element e = new Element("MavenSettings").setAttribute("workingDirPath", myParameters.workingDirPath)
      .setAttribute("goals", String.join(" ", myParameters.goals)).setAttribute("profiles", myParameters.profiles());
    if (myParameters.cmdOptions != null) e.setAttribute("cmdOptions", myParameters.cmdOptions);
    element.addContent(e);
  }
}
