// Stand-in for the Starters plug-in's WebStarterModuleBuilder: the new-project wizard flow over a starter service.
package com.intellij.frameworks.starters;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.intellij.frameworks.starters.utils.DependencyAvailabilityVerificationResult;
import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.util.io.RequestBuilder;

import javax.swing.Icon;
import java.io.IOException;
import java.nio.file.Path;

public abstract class WebStarterModuleBuilder<T extends WebStarterOptions> {
  private String myServerUrl;
  private T myOptions;
  private String myContentEntryPath;

  private record Jdk(String getName, String getHomePath) implements Sdk {
  }

  public abstract String getDefaultServiceUrl();
  public abstract RequestBuilder prepareOptionsDataRequestBuilder(String finalServiceUrl);
  public abstract T parseOptionsDataJson(JsonElement rootElement);
  protected abstract WebStarterApplicationInfoStep<T> createApplicationInfoStep(WizardContext context);
  protected abstract WebStarterProjectDownloader<T> createDownloader();
  public abstract DependencyAvailabilityVerificationResult isDependencyAvailable(WebStarterOptions.Option dependency, boolean needExplanation);
  public abstract boolean isDependencyMustBeSelected(WebStarterOptions.Option dependency);
  public abstract String getDependenciesValidWord(boolean isPlural, boolean isCapitalLetter);
  protected abstract boolean isReformatAfterCreation(Project project);
  public abstract String getHelpId();
  public abstract String getBuilderId();
  public abstract String getDescription();
  public abstract String getPresentableName();
  public abstract Icon getNodeIcon();
  public abstract void setupRootModel(ModifiableRootModel modifiableRootModel);

  public String getServerUrl() {
    return myServerUrl != null ? myServerUrl : getDefaultServiceUrl();
  }

  public void setServerUrl(String serverUrl) {
    myServerUrl = serverUrl;
  }

  public T getOptions() {
    return myOptions;
  }

  /** The wizard's JDK choice: the running one. */
  public Sdk getModuleJdk() {
    return new Jdk("java " + System.getProperty("java.specification.version"), System.getProperty("java.home"));
  }

  /** Fetches the service's options; the dependencies that must be selected (and are available) start selected. */
  public T loadOptions() throws IOException {
    myOptions = parseOptionsDataJson(JsonParser.parseString(prepareOptionsDataRequestBuilder(getServerUrl()).readString()));
    for (WebStarterOptions.MultiSelectGroup group : myOptions.getAllDependencies()) {
      for (WebStarterOptions.Option option : group.options) {
        if (isDependencyMustBeSelected(option) && isDependencyAvailable(option, false).isAvailable) myOptions.getSelectedDependenciesIds().add(option.id);
      }
    }
    return myOptions;
  }

  public WebStarterApplicationInfoStep<T> createStep(WizardContext context) {
    return createApplicationInfoStep(context);
  }

  /** After the steps: downloads the project into the wizard's folder and sets up its module's roots (the build import is later). */
  public ModifiableRootModel createProject(WizardContext context) throws IOException {
    Path dir = Path.of(context.getProjectFileDirectory()).toAbsolutePath();
    createDownloader().download(getServerUrl(), dir);
    myContentEntryPath = dir.toString();
    Module module = new Module(myOptions.getArtifact(), new Project(dir), LocalFileSystem.getInstance().findFileByPath(myContentEntryPath));
    ModuleManager.getInstance(module.getProject()).addModule(module);
    ModifiableRootModel model = new ModifiableRootModel(module);
    setupRootModel(model);
    return model;
  }

  protected void doAddContentEntry(ModifiableRootModel model) {
    model.contentRoots.add(LocalFileSystem.getInstance().findFileByPath(myContentEntryPath));
  }
}
