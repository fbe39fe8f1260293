// Stand-in for IntelliJ's RunManager: kept run configurations.
package com.intellij.execution;

import com.intellij.execution.configurations.*;
import com.intellij.openapi.components.*;
import com.intellij.openapi.project.Project;
import org.jdom.Element;
import java.util.*;

/**
 * Saving and loading happen in this class, while in IntelliJ RunManager is abstract and its
 * implementation class persists the state.
 */
@State(name = "RunManager")
public class RunManager implements PersistentStateComponent<Element> {
  private final Project myProject;
  private final List<RunnerAndConfigurationSettings> mySettings = new ArrayList<>();

  public RunManager(Project project) { myProject = project; }
  public static RunManager getInstance(Project project) { return project.getService(RunManager.class); }

  public RunnerAndConfigurationSettings createConfiguration(RunConfiguration configuration, ConfigurationFactory factory) { return new RunnerAndConfigurationSettings(configuration); }
  public void addConfiguration(RunnerAndConfigurationSettings settings) { mySettings.add(settings); }
  public List<RunnerAndConfigurationSettings> getAllSettings() { return mySettings; }
  public List<RunConfiguration> getAllConfigurationsList() { return mySettings.stream().map(s -> s.configuration).toList(); }

  @Override
  public Element getState() {
    Element state = new Element("state");
    for (RunConfiguration configuration : getAllConfigurationsList()) {
      Element element = new Element("configuration").setAttribute("name", configuration.getName()).setAttribute("type", configuration.getFactory().getType().getId());
      configuration.writeExternal(element);
      state.addContent(element);
    }
    return state;
  }

  @Override
  public void loadState(Element state) {
    for (Object child : state.getChildren("configuration")) {
      Element element = (Element)child;
      RunConfiguration configuration = ConfigurationType.CONFIGURATION_TYPE_EP.findFirstSafe(t -> t.getId().equals(element.getAttributeValue("type")))
        .getConfigurationFactories()[0].createTemplateConfiguration(myProject);
      configuration.setName(element.getAttributeValue("name"));
      configuration.readExternal(element);
      mySettings.add(new RunnerAndConfigurationSettings(configuration));
    }
  }
}
