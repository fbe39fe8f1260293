// Stand-in for IntelliJ's Function: maps one value to another.
package com.intellij.util;

public interface Function<P, R> {
  R fun(P param);
}
