// Stand-in for IntelliJ's Key: a typed key for user data.
package com.intellij.openapi.util;

public final class Key<T> {
  private final String myName;

  private Key(String name) { myName = name; }

  public static <T> Key<T> create(String name) { return new Key<>(name); }
  @Override public String toString() { return myName; }
}
