// Stand-in for IntelliJ Platform's Query: the results of a search, computed when iterated.
package com.intellij.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface Query<T> extends Iterable<T> {
  default Collection<T> findAll() {
    List<T> result = new ArrayList<>();
    forEach(result::add);
    return result;
  }
}
