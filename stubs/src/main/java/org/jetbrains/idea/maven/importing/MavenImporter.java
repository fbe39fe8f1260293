// Stand-in for the Maven plug-in's MavenImporter: runs at import.
package org.jetbrains.idea.maven.importing;

import com.intellij.openapi.externalSystem.service.project.IdeModifiableModelsProvider;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import org.jdom.Element;
import org.jetbrains.idea.maven.project.*;
import java.util.*;

public abstract class MavenImporter {
  public static final ExtensionPointName<MavenImporter> EXTENSION_POINT_NAME = new ExtensionPointName<>("org.jetbrains.idea.maven.importer");
  private final String myGroupId;
  private final String myArtifactId;

  public MavenImporter(String pluginGroupId, String pluginArtifactId) {
    myGroupId = pluginGroupId;
    myArtifactId = pluginArtifactId;
  }

  public boolean isApplicable(MavenProject mavenProject) { return mavenProject.hasPlugin(myGroupId, myArtifactId); }
  public boolean isMigratedToConfigurator() { return false; }

  public abstract void process(IdeModifiableModelsProvider modelsProvider, Module module, MavenRootModelAdapter rootModel,
                               MavenProjectsTree mavenModel, MavenProject mavenProject, MavenProjectChanges changes,
                               Map<MavenProject, String> mavenProjectToModuleName, List<MavenProjectsProcessorTask> postTasks);

  /**
   * Reads only a direct child named path. IntelliJ's findConfigValue follows dotted paths such as
   * a.b into nested elements.
   */
  protected String findConfigValue(MavenProject mavenProject, String path) {
    Element element = mavenProject.getPluginConfiguration(myGroupId, myArtifactId);
    return element == null ? null : element.getChildTextTrim(path, element.getNamespace());
  }
}
