/*
 * Plugs Quarkus into the generic web-starter module wizard by supplying the info step, project
 * downloader, options request and parser, help id, labels and icon. Options come from the
 * service's extensions endpoint, and QuarkusOptionsLoader parses them into QuarkusOptions. The
 * info step and the mandatory-dependency check then read those options through getOptions. When
 * the module is created, setupRootModel assigns an SDK and adds the content entry.
 */
package com.intellij.quarkus.starter;

import com.google.gson.JsonElement;
import com.intellij.frameworks.starters.WebStarterApplicationInfoStep;
import com.intellij.frameworks.starters.WebStarterModuleBuilder;
import com.intellij.frameworks.starters.WebStarterOptions;
import com.intellij.frameworks.starters.WebStarterProjectDownloader;
import com.intellij.frameworks.starters.utils.DependencyAvailabilityVerificationResult;
import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.quarkus.QuarkusBundle;
import com.intellij.util.io.HttpRequests;
import com.intellij.util.io.RequestBuilder;

import com.intellij.quarkus.QuarkusIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

final class QuarkusModuleBuilder extends WebStarterModuleBuilder<QuarkusOptions> {
  @Override
  protected WebStarterApplicationInfoStep<QuarkusOptions> createApplicationInfoStep(WizardContext context) {
    return new QuarkusApplicationInfoStepImpl(this, context);
  }

  @NotNull
  @Override
  public DependencyAvailabilityVerificationResult isDependencyAvailable(WebStarterOptions.Option dependency, boolean needExplanation) {
    // Every extension is reported as available, so needExplanation has no effect and no
    // explanation is returned.
    return new DependencyAvailabilityVerificationResult(true, null);
  }

  @Override
  public String getDependenciesValidWord(boolean isPlural, boolean isCapitalLetter) {
    // Chooses one of four bundle keys; for example, isPlural true with isCapitalLetter false
    // yields "word.extension.plural".
    if(isPlural) {
      if(isCapitalLetter) {
        return QuarkusBundle.message("word.extension.plural.capitalized");
      }
      return QuarkusBundle.message("word.extension.plural");
    }
    if(isCapitalLetter) {
      return QuarkusBundle.message("word.extension.capitalized");
    }
    return QuarkusBundle.message("word.extension");
  }

  @Override
  public String getDefaultServiceUrl() {
    // This is only the default base; prepareOptionsDataRequestBuilder appends its path to
    // whichever URL is finally used.
    return "https://code.quarkus.io";
  }

  @Override
  protected boolean isReformatAfterCreation(Project project) {
    // Generated projects are always reformatted after creation.
    return true;
  }

  @Override
  protected WebStarterProjectDownloader<QuarkusOptions> createDownloader() {
    return new QuarkusProjectDownloader(this);
  }

  @Override
  public QuarkusOptions parseOptionsDataJson(JsonElement rootElement) {
    return QuarkusOptionsLoader.doParseJson(rootElement);
  }

  @Override
  public RequestBuilder prepareOptionsDataRequestBuilder(String finalServiceUrl) {
    // The response is expected to be a JSON array of extensions, which parseOptionsDataJson hands
    // to the loader.
    return HttpRequests.request(finalServiceUrl + "/api/extensions");
  }

  @Override
  public String getHelpId() {
    return "quarkus.project";
  }

  @Override
  public boolean isDependencyMustBeSelected(WebStarterOptions.Option dependency) {
    // An extension counts as mandatory exactly when the service marked it default. This relies on
    // the loader having registered every dependency id in the map.
    return getOptions().dependencyId2ExternalData.get(dependency.id).isDefault;
  }

  @Override
  public @NotNull String getBuilderId() {
    return "quarkus";
  }

  @Override
  public String getDescription() {
    return QuarkusBundle.message("description.for.quarkus.project.starter");
  }

  @Override
  public String getPresentableName() {
    return QuarkusBundle.message("presentable.name.quarkus");
  }

  @Override
  public Icon getNodeIcon() {
    return QuarkusIcons.Quarkus;
  }

  @Override
  public void setupRootModel(@NotNull ModifiableRootModel modifiableRootModel) {
    // The module JDK takes precedence, with the project SDK as the fallback; if both are null, no
    // SDK is set.
    Sdk sdk = getModuleJdk() != null ? getModuleJdk()
                                     : ProjectRootManager.getInstance(modifiableRootModel.getProject()).getProjectSdk();
    if (sdk != null) {
      modifiableRootModel.setSdk(sdk);
    }

    // The content entry is added whether or not an SDK was found.
    doAddContentEntry(modifiableRootModel);
  }
}
