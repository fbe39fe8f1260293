// Stand-in for the Maven plug-in's MavenProjectsTree: the imported Maven projects (importers here don't read it).
package org.jetbrains.idea.maven.project;

public class MavenProjectsTree {
}
