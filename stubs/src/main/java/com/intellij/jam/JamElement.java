// Stand-in for IntelliJ's JamElement: a view of an annotated declaration.
package com.intellij.jam;

public interface JamElement {
}
