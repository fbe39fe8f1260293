// Stand-in for IntelliJ's Processor: handles one item, false stops.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
