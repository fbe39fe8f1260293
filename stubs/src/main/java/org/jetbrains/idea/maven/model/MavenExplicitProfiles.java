// Stand-in for the Maven plug-in's MavenExplicitProfiles: on and off.
package org.jetbrains.idea.maven.model;

import java.util.Collection;

public record MavenExplicitProfiles(Collection<String> enabledProfiles, Collection<String> disabledProfiles) {
}
