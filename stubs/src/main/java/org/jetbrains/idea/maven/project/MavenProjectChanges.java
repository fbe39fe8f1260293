// Stand-in for the Maven plug-in's MavenProjectChanges: what changed in a Maven project (everything, at import).
package org.jetbrains.idea.maven.project;

public class MavenProjectChanges {
  public static final MavenProjectChanges ALL = new MavenProjectChanges();
}
