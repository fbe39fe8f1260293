// Stand-in for IntelliJ Platform's UExpression: an expression and its constant value.
package org.jetbrains.uast;

public interface UExpression extends UElement {
  /** The constant value, or null. */
  Object evaluate();
}
