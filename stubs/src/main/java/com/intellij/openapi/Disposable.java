// Stand-in for IntelliJ Platform's Disposable: something that releases resources.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
