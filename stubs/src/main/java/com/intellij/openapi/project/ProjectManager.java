// Stand-in for IntelliJ's ProjectManager: opening a folder imports it as the Maven/Gradle import would.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.*;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.idea.maven.project.*;

import java.nio.file.Path;
import java.util.*;
import java.util.regex.*;

public final class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  private static final Pattern GRADLE_DEPENDENCY =
    Pattern.compile("(?:implementation|api|compileOnly|runtimeOnly|testImplementation)\\s*\\(?\\s*[\"']([^:\"']+):([^:\"']+)(?::([^:\"']+))?[\"']");
  private final List<Project> myOpenProjects = new ArrayList<>();

  public static ProjectManager getInstance() { return INSTANCE; }

  /** Opens a folder: each pom.xml or build.gradle[.kts] below it is a module whose dependencies are its libraries. */
  public Project loadAndOpenProject(String path) {
    Project project = new Project(Path.of(path));
    myOpenProjects.add(project);
    Map<Module, MavenProject> mavenProjects = new LinkedHashMap<>();
    collectModules(project, project.getBaseDir(), mavenProjects);
    MavenProjectsManager.getInstance(project).importProjects(mavenProjects);
    return project;
  }

  private static void collectModules(Project project, VirtualFile dir, Map<Module, MavenProject> mavenProjects) {
    String name = dir.getName();
    if (name.startsWith(".") || List.of("target", "build", "node_modules").contains(name)) return;
    VirtualFile pom = dir.findChild("pom.xml");
    VirtualFile gradle = dir.findChild("build.gradle") != null ? dir.findChild("build.gradle") : dir.findChild("build.gradle.kts");
    Module module = null;
    if (pom != null) {
      MavenProject mavenProject = new MavenProject(pom);
      module = new Module(mavenProject.getArtifactId(), project, dir);
      for (String[] dependency : mavenProject.getDependencies()) module.libraries.add(new Library(dependency[0], dependency[1], dependency[2]));
      mavenProjects.put(module, mavenProject);
    }
    else if (gradle != null) {
      module = new Module(name, project, dir);
      // Dependencies are read by regular expression from the build text, while IntelliJ's Gradle
      // import runs Gradle to resolve them.
      Matcher matcher = GRADLE_DEPENDENCY.matcher(gradle.loadText());
      while (matcher.find()) module.libraries.add(new Library(matcher.group(1), matcher.group(2), matcher.group(3)));
    }
    if (module != null) ModuleManager.getInstance(project).addModule(module);
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) collectModules(project, child, mavenProjects);
    }
  }

  public static Project findProjectForFile(VirtualFile file) {
    for (Project project : INSTANCE.myOpenProjects) {
      if (project.getBaseDir().isAncestorOf(file)) return project;
    }
    return null;
  }
}
