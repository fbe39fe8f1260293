// Stand-in for IntelliJ's ModuleBasedConfiguration: for a module.
package com.intellij.execution.configurations;

import com.intellij.openapi.module.Module;
import org.jdom.Element;
import java.util.Collection;

public abstract class ModuleBasedConfiguration<T extends RunConfigurationModule, U> extends RunConfigurationBase {
  private final T myModule;
  private final Options myOptions = new Options();

  public static class Options { public String remoteTarget; }

  public ModuleBasedConfiguration(String name, T configurationModule, ConfigurationFactory factory) {
    super(configurationModule.myProject, factory, name);
    myModule = configurationModule;
  }

  public T getConfigurationModule() { return myModule; }
  public Options getOptions() { return myOptions; }
  public void setModule(Module module) { myModule.myModuleName = module == null ? null : module.getName(); }
  public abstract Collection<Module> getValidModules();

  @Override
  public void readExternal(Element element) {
    Element module = element.getChild("module");
    myModule.myModuleName = module == null ? null : module.getAttributeValue("name");
  }

  @Override
  public void writeExternal(Element element) {
    if (myModule.myModuleName != null) element.addContent(new Element("module").setAttribute("name", myModule.myModuleName));
  }
}
