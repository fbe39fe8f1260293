// Stand-in for IntelliJ's Library: a Maven coordinate and its jar in the local repository.
package com.intellij.openapi.roots.libraries;

import java.nio.file.*;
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

  public String getName() { return "Maven: " + myGroupId + ":" + myArtifactId + (myVersion == null ? "" : ":" + myVersion); }
  public String getGroupId() { return myGroupId; }
  public String getArtifactId() { return myArtifactId; }
  public String getVersion() { return myVersion; }
  @Override public String toString() { return getName(); }

  /** The jar in the local Maven repository (without a version, the newest there), or null. */
  public Path getJarPath() {
    Path dir = Path.of(System.getProperty("user.home"), ".m2", "repository").resolve(myGroupId.replace('.', '/')).resolve(myArtifactId);
    String version = myVersion;
    if (version == null || version.contains("$")) {
      try (Stream<Path> versions = Files.list(dir)) {
        version = versions.map(v -> v.getFileName().toString()).filter(v -> Files.exists(jar(dir, v))).max(Comparator.naturalOrder()).orElse(null);
      }
      catch (Exception e) {
        return null;
      }
    }
    return version != null && Files.exists(jar(dir, version)) ? jar(dir, version) : null;
  }

  private Path jar(Path dir, String version) { return dir.resolve(version).resolve(myArtifactId + "-" + version + ".jar"); }
}
