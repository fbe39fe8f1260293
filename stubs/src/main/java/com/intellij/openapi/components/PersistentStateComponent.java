// Stand-in for IntelliJ's PersistentStateComponent: a component whose state is saved in the project's workspace.xml.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
  T getState();

  void loadState(T state);
}
