// Stand-in for the Maven plug-in's MavenRunnerSettings: the runner's settings (defaults only here).
package org.jetbrains.idea.maven.execution;

public class MavenRunnerSettings {
}
