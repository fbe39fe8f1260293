// Stand-in for IntelliJ's NotNullFactory: supplies a value.
package com.intellij.openapi.util;

public interface NotNullFactory<T> {
  T create();
}
