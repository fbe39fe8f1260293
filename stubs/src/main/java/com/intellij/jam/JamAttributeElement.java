// Stand-in for IntelliJ's JamAttributeElement: an attribute's value.
package com.intellij.jam;

public final class JamAttributeElement<T> {
  private final T myValue;

  public JamAttributeElement(T value) { myValue = value; }

  public T getValue() { return myValue; }
}
