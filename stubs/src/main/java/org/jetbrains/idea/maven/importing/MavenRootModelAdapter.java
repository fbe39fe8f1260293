// Stand-in for the Maven plug-in's MavenRootModelAdapter: a module's root model during import (not changed here).
package org.jetbrains.idea.maven.importing;

public class MavenRootModelAdapter {
}
