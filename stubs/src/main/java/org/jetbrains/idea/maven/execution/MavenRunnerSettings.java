// Stand-in for the Maven plug-in's MavenRunnerSettings: defaults.
package org.jetbrains.idea.maven.execution;

public class MavenRunnerSettings {
}
