// Stand-in for the Maven plug-in's MavenProject: a pom.xml read with JDOM (coordinates, dependencies, plugin configuration).
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.vfs.VirtualFile;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

import java.util.ArrayList;
import java.util.List;

public class MavenProject {
  private final VirtualFile myFile;
  private final Element myRoot;
  private final Namespace myNs;

  public MavenProject(VirtualFile pomFile) {
    myFile = pomFile;
    try {
      myRoot = new SAXBuilder().build(pomFile.toNioPath().toFile()).getRootElement();
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read " + pomFile.getPath(), e);
    }
    myNs = myRoot.getNamespace();
  }

  public VirtualFile getFile() {
    return myFile;
  }

  public VirtualFile getDirectoryFile() {
    return myFile.getParent();
  }

  public String getDirectory() {
    return getDirectoryFile().getPath();
  }

  private String text(Element parent, String name) {
    Element child = parent == null ? null : parent.getChild(name, myNs);
    return child == null ? null : child.getTextTrim();
  }

  public String getGroupId() {
    String groupId = text(myRoot, "groupId");
    return groupId != null ? groupId : text(myRoot.getChild("parent", myNs), "groupId");
  }

  public String getArtifactId() {
    return text(myRoot, "artifactId");
  }

  public String getVersion() {
    String version = text(myRoot, "version");
    return version != null ? version : text(myRoot.getChild("parent", myNs), "version");
  }

  public String getDisplayName() {
    return getArtifactId();
  }

  /** The declared dependencies as groupId:artifactId:version (the version may be null). */
  public List<String[]> getDependencies() {
    List<String[]> result = new ArrayList<>();
    Element dependencies = myRoot.getChild("dependencies", myNs);
    if (dependencies == null) return result;
    for (Object child : dependencies.getChildren("dependency", myNs)) {
      Element dependency = (Element)child;
      result.add(new String[]{text(dependency, "groupId"), text(dependency, "artifactId"), text(dependency, "version")});
    }
    return result;
  }

  private Element findPlugin(String groupId, String artifactId) {
    Element build = myRoot.getChild("build", myNs);
    Element plugins = build == null ? null : build.getChild("plugins", myNs);
    if (plugins == null) return null;
    for (Object child : plugins.getChildren("plugin", myNs)) {
      Element plugin = (Element)child;
      String pluginGroup = text(plugin, "groupId");
      if (artifactId.equals(text(plugin, "artifactId")) && (pluginGroup == null ? "org.apache.maven.plugins" : pluginGroup).equals(groupId)) {
        return plugin;
      }
    }
    return null;
  }

  public boolean hasPlugin(String groupId, String artifactId) {
    return findPlugin(groupId, artifactId) != null;
  }

  /** The plugin's <configuration> element, or null. */
  public Element getPluginConfiguration(String groupId, String artifactId) {
    Element plugin = findPlugin(groupId, artifactId);
    return plugin == null ? null : plugin.getChild("configuration", myNs);
  }
}
