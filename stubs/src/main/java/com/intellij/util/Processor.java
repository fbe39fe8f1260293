// Stand-in for IntelliJ Platform's Processor: handles one item, false stops.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
