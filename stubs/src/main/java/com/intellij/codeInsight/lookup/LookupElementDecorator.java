// Stand-in for IntelliJ Platform's LookupElementDecorator: wraps a variant, by default acting as it does (user data included).
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.openapi.util.Key;

import java.util.Set;

public class LookupElementDecorator<T extends LookupElement> extends LookupElement {
  private final T myDelegate;
  protected LookupElementDecorator(T delegate) { myDelegate = delegate; }
  public T getDelegate() { return myDelegate; }

  public static <T extends LookupElement> LookupElementDecorator<T> withInsertHandler(T element, InsertHandler<? super LookupElementDecorator<T>> handler) {
    return new LookupElementDecorator<>(element) {
      @Override
      public void handleInsert(InsertionContext context) { handler.handleInsert(context, this); }
    };
  }

  @Override
  public String getLookupString() { return myDelegate.getLookupString(); }
  @Override
  public Set<String> getAllLookupStrings() { return myDelegate.getAllLookupStrings(); }
  @Override
  public Object getObject() { return myDelegate.getObject(); }
  @Override
  public void handleInsert(InsertionContext context) { myDelegate.handleInsert(context); }
  @Override
  public void renderElement(LookupElementPresentation presentation) { myDelegate.renderElement(presentation); }
  @Override
  public <V> V getCopyableUserData(Key<V> key) {
    V value = super.getCopyableUserData(key);
    return value != null ? value : myDelegate.getCopyableUserData(key);
  }
}
