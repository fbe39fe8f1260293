// Stand-in for IntelliJ's Disposable: something that releases resources.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
