// Stand-in for the Maven plug-in's MavenProjectsTree: the projects.
package org.jetbrains.idea.maven.project;

public class MavenProjectsTree {
}
