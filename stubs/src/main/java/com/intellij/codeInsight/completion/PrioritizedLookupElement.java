// Stand-in for IntelliJ's PrioritizedLookupElement: a variant with a priority.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.*;

/**
 * Carries a priority only; IntelliJ's also offers grouping and explicit proximity.
 */
public final class PrioritizedLookupElement<T extends LookupElement> extends LookupElementDecorator<T> {
  private final double myPriority;
  private PrioritizedLookupElement(T delegate, double priority) { super(delegate); myPriority = priority; }
  public static LookupElement withPriority(LookupElement element, double priority) { return new PrioritizedLookupElement<>(element, priority); }
  public double getPriority() { return myPriority; }
}
