// Stand-in for IntelliJ Platform's LookupElementRenderer: fills the presentation of a variant.
package com.intellij.codeInsight.lookup;

public abstract class LookupElementRenderer<T extends LookupElement> {
  public abstract void renderElement(T element, LookupElementPresentation presentation);
}
