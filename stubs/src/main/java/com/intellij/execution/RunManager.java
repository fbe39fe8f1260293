// Stand-in for IntelliJ Platform's RunManager: the project's run configurations, saved in .idea/workspace.xml.
package com.intellij.execution;

import com.intellij.execution.configurations.*;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.project.Project;
import org.jdom.Element;
import java.util.*;

@State(name = "RunManager")
public class RunManager implements PersistentStateComponent<Element> {
  private final Project myProject;
  private final List<RunnerAndConfigurationSettings> mySettings = new ArrayList<>();

  public RunManager(Project project) { myProject = project; }

  public static RunManager getInstance(Project project) { return project.getService(RunManager.class); }

  public RunnerAndConfigurationSettings createConfiguration(RunConfiguration configuration, ConfigurationFactory factory) {
    return new RunnerAndConfigurationSettings(configuration);
  }

  public void addConfiguration(RunnerAndConfigurationSettings settings) { mySettings.add(settings); }

  public List<RunnerAndConfigurationSettings> getAllSettings() { return List.copyOf(mySettings); }

  public List<RunConfiguration> getAllConfigurationsList() { return mySettings.stream().map(s -> s.configuration).toList(); }

  @Override
  public Element getState() {
    Element state = new Element("state");
    for (RunnerAndConfigurationSettings settings : mySettings) {
      Element element = new Element("configuration").setAttribute("name", settings.getName())
        .setAttribute("type", settings.configuration.getFactory().getType().getId());
      settings.configuration.writeExternal(element);
      state.addContent(element);
    }
    return state;
  }

  @Override
  public void loadState(Element state) {
    for (Object child : state.getChildren("configuration")) {
      Element element = (Element)child;
      ConfigurationType type = ConfigurationType.CONFIGURATION_TYPE_EP.findFirstSafe(t -> t.getId().equals(element.getAttributeValue("type")));
      if (type == null) continue;
      RunConfiguration configuration = type.getConfigurationFactories()[0].createTemplateConfiguration(myProject);
      configuration.setName(element.getAttributeValue("name"));
      configuration.readExternal(element);
      mySettings.add(new RunnerAndConfigurationSettings(configuration));
    }
  }
}
