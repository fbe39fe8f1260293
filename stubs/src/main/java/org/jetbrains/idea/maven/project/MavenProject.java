// Stand-in for the Maven plug-in's MavenProject: a pom.xml read with JDOM.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.vfs.VirtualFile;
import org.jdom.*;
import org.jdom.input.SAXBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the pom file as written, so parent, managed and property-based values are never applied.
 * IntelliJ's MavenProject holds the resolved model instead.
 */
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

  public VirtualFile getFile() { return myFile; }
  public String getArtifactId() { return text(myRoot, "artifactId"); }
  private Element child(Element parent, String name) { return parent == null ? null : parent.getChild(name, myNs); }

  private String text(Element parent, String name) {
    Element child = child(parent, name);
    return child == null ? null : child.getTextTrim();
  }

  /** The declared dependencies as {groupId, artifactId, version (or null)}. */
  public List<String[]> getDependencies() {
    List<String[]> result = new ArrayList<>();
    Element dependencies = child(myRoot, "dependencies");
    if (dependencies != null) {
      for (Object o : dependencies.getChildren("dependency", myNs)) {
        Element d = (Element)o;
        result.add(new String[]{text(d, "groupId"), text(d, "artifactId"), text(d, "version")});
      }
    }
    return result;
  }

  private Element findPlugin(String groupId, String artifactId) {
    Element plugins = child(child(myRoot, "build"), "plugins");
    if (plugins == null) return null;
    for (Object o : plugins.getChildren("plugin", myNs)) {
      Element plugin = (Element)o;
      String group = text(plugin, "groupId");
      if (artifactId.equals(text(plugin, "artifactId")) && (group == null ? "org.apache.maven.plugins" : group).equals(groupId)) return plugin;
    }
    return null;
  }

  public boolean hasPlugin(String groupId, String artifactId) { return findPlugin(groupId, artifactId) != null; }

  /** The plugin's <configuration> element, or null. */
  public Element getPluginConfiguration(String groupId, String artifactId) { return child(findPlugin(groupId, artifactId), "configuration"); }
}
