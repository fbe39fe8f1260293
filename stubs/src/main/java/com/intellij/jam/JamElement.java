// Stand-in for IntelliJ Platform's JamElement: a semantic view of an annotated declaration.
package com.intellij.jam;

public interface JamElement {
}
