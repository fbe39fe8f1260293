// Stand-in for IntelliJ's NotNullFunction: a function with a non-null result.
package com.intellij.util;

public interface NotNullFunction<P, R> extends Function<P, R> {
}
