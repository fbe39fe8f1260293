// Stand-in for the Maven plug-in's MavenRootModelAdapter: roots.
package org.jetbrains.idea.maven.importing;

public class MavenRootModelAdapter {
}
