// Stand-in for IntelliJ's LookupElementDecorator: a wrapped variant.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.*;
import com.intellij.openapi.util.Key;

import java.util.Set;

public class LookupElementDecorator<T extends LookupElement> extends LookupElement {
  private final T myDelegate;
  protected LookupElementDecorator(T delegate) { myDelegate = delegate; }

  public static <T extends LookupElement> LookupElementDecorator<T> withInsertHandler(T element, InsertHandler<? super LookupElementDecorator<T>> handler) {
    return new LookupElementDecorator<>(element) {
      @Override public void handleInsert(InsertionContext context) { handler.handleInsert(context, this); }
    };
  }

  /**
   * getObject gives the decorator, not the delegate's object as in IntelliJ.
   */
  @Override public String getLookupString() { return myDelegate.getLookupString(); }
  @Override public Set<String> getAllLookupStrings() { return myDelegate.getAllLookupStrings(); }
  @Override public void handleInsert(InsertionContext context) { myDelegate.handleInsert(context); }
  @Override public <V> V getCopyableUserData(Key<V> key) {
    V value = super.getCopyableUserData(key);
    return value != null ? value : myDelegate.getCopyableUserData(key);
  }
}
