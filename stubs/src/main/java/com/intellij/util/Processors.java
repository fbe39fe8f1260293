// Stand-in for IntelliJ's Processors: a processor that collects into a collection.
package com.intellij.util;

import java.util.Collection;

public final class Processors {
  public static <T> Processor<T> cancelableCollectProcessor(Collection<T> collection) {
    // No cancellation check here, unlike IntelliJ, which checks before each add.
    return t -> {
      collection.add(t);
      return true;
    };
  }
}
