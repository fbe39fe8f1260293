// Stand-in for IntelliJ's Query: a search's results, computed when iterated.
package com.intellij.util;

public interface Query<T> extends Iterable<T> {
}
