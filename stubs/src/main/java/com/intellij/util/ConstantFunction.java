// Stand-in for IntelliJ's ConstantFunction: a function that returns one value.
package com.intellij.util;

public class ConstantFunction<P, R> implements NotNullFunction<P, R> {
  private final R myValue;

  public ConstantFunction(R value) { myValue = value; }

  @Override public R fun(P param) { return myValue; }
}
