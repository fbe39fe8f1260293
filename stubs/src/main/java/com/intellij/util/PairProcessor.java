// Stand-in for IntelliJ's PairProcessor: handles a pair, false stops.
package com.intellij.util;

public interface PairProcessor<S, T> {
  boolean process(S s, T t);
}
