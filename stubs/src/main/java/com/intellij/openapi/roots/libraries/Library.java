// Stand-in for IntelliJ Platform's Library: a Maven coordinate and, when the local repository has it, its jar.
package com.intellij.openapi.roots.libraries;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class Library {
  private final String myGroupId;
  private final String myArtifactId;
  private final String myVersion;

  public Library(String groupId, String artifactId, String version) {
    myGroupId = groupId;
    myArtifactId = artifactId;
    myVersion = version;
  }

  public String getName() {
    return "Maven: " + myGroupId + ":" + myArtifactId + (myVersion == null ? "" : ":" + myVersion);
  }

  public String getGroupId() {
    return myGroupId;
  }

  public String getArtifactId() {
    return myArtifactId;
  }

  public String getVersion() {
    return myVersion;
  }

  /** The jar in the local Maven repository, or null; without a version, the newest version there. */
  public Path getJarPath() {
    Path artifactDir = Path.of(System.getProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository"))
      .resolve(myGroupId.replace('.', '/')).resolve(myArtifactId);
    String version = myVersion;
    if (version == null || version.contains("$")) {
      if (!Files.isDirectory(artifactDir)) return null;
      try (Stream<Path> versions = Files.list(artifactDir)) {
        version = versions.filter(v -> Files.exists(v.resolve(myArtifactId + "-" + v.getFileName() + ".jar")))
          .map(v -> v.getFileName().toString()).max(Comparator.naturalOrder()).orElse(null);
      }
      catch (Exception e) {
        return null;
      }
      if (version == null) return null;
    }
    Path jar = artifactDir.resolve(version).resolve(myArtifactId + "-" + version + ".jar");
    return Files.exists(jar) ? jar : null;
  }

  @Override
  public String toString() {
    return getName();
  }
}
