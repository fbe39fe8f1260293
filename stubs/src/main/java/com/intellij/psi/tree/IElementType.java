// Stand-in for IntelliJ's IElementType: the kind of a syntax tree node.
package com.intellij.psi.tree;

public class IElementType {
  private final String myDebugName;

  public IElementType(String debugName, Object language) {
    // The language is dropped here; IntelliJ keeps it on the type.
    myDebugName = debugName;
  }

  public IElementType(String debugName) {
    this(debugName, null);
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
