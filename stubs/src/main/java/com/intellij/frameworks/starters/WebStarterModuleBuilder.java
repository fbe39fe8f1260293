// Stand-in for the Starters plug-in's WebStarterModuleBuilder: the wizard flow.
package com.intellij.frameworks.starters;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.intellij.frameworks.starters.utils.DependencyAvailabilityVerificationResult;
import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.openapi.module.Module;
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

  private record Jdk(String getName, String getHomePath) implements Sdk {}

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

  public String getServerUrl() { return myServerUrl != null ? myServerUrl : getDefaultServiceUrl(); }
  public void setServerUrl(String serverUrl) { myServerUrl = serverUrl; }
  public T getOptions() { return myOptions; }

  /**
   * Always the JVM running this code, whereas the real builder uses the SDK picked in the wizard.
   */
  public Sdk getModuleJdk() { return new Jdk("java " + Runtime.version().feature(), System.getProperty("java.home")); }

  public T loadOptions() throws IOException {
    myOptions = parseOptionsDataJson(JsonParser.parseString(prepareOptionsDataRequestBuilder(getServerUrl()).readString()));
    for (var group : myOptions.getAllDependencies()) {
      for (var option : group.options) {
        if (isDependencyMustBeSelected(option)) myOptions.getSelectedDependenciesIds().add(option.id);
      }
    }
    return myOptions;
  }

  public WebStarterApplicationInfoStep<T> createStep(WizardContext context) { return createApplicationInfoStep(context); }

  public ModifiableRootModel createProject(WizardContext context) throws IOException {
    var dir = Path.of(context.getProjectFileDirectory()).toAbsolutePath();
    createDownloader().download(getServerUrl(), dir);
    var model = new ModifiableRootModel(new Module(myOptions.getArtifact(), new Project(dir), LocalFileSystem.getInstance().findFileByPath(dir.toString())));
    setupRootModel(model);
    return model;
  }

  protected void doAddContentEntry(ModifiableRootModel model) { model.contentRoots.add(model.getModule().getModuleDir()); }
}
