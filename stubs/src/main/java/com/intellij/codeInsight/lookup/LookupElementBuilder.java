// Stand-in for IntelliJ's LookupElementBuilder: an immutable variant.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.*;

import javax.swing.Icon;
import java.util.*;

@SuppressWarnings("unchecked")
public final class LookupElementBuilder extends LookupElement {
  private final Object myObject;
  private final Set<String> myLookupStrings;
  private final InsertHandler<LookupElement> myInsertHandler;

  private LookupElementBuilder(Object object, Set<String> lookupStrings, InsertHandler<LookupElement> handler) {
    myObject = object;
    myLookupStrings = lookupStrings;
    myInsertHandler = handler;
  }

  public static LookupElementBuilder create(String lookupString) { return create(lookupString, lookupString); }
  public static <T> LookupElementBuilder create(T object, String lookupString) { return new LookupElementBuilder(object, Set.of(lookupString), null); }
  /**
   * Icon, type text and renderer are ignored here and this same builder is returned; IntelliJ
   * returns a copy carrying them.
   */
  public LookupElementBuilder withIcon(Icon icon) { return this; }
  public LookupElementBuilder withTypeText(String typeText) { return this; }
  public LookupElementBuilder withRenderer(LookupElementRenderer<? extends LookupElement> renderer) { return this; }
  public LookupElementBuilder withInsertHandler(InsertHandler<? super LookupElement> handler) {
    return new LookupElementBuilder(myObject, myLookupStrings, (InsertHandler<LookupElement>)handler);
  }
  public LookupElementBuilder withLookupString(String lookupString) {
    Set<String> strings = new LinkedHashSet<>(myLookupStrings);
    strings.add(lookupString);
    return new LookupElementBuilder(myObject, strings, myInsertHandler);
  }

  @Override public String getLookupString() { return myLookupStrings.iterator().next(); }
  @Override public Set<String> getAllLookupStrings() { return myLookupStrings; }
  @Override public Object getObject() { return myObject; }
  @Override public void handleInsert(InsertionContext context) {
    if (myInsertHandler != null) myInsertHandler.handleInsert(context, this);
  }
}
