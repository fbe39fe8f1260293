// Stand-in for the Maven plug-in's MavenProjectChanges: changes.
package org.jetbrains.idea.maven.project;

public class MavenProjectChanges {
  public static final MavenProjectChanges ALL = new MavenProjectChanges();
}
