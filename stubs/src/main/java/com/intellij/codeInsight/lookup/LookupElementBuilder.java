// Stand-in for IntelliJ Platform's LookupElementBuilder: an immutable variant of a string or object; each with* gives a changed copy.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;

import javax.swing.Icon;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

@SuppressWarnings("unchecked")
public final class LookupElementBuilder extends LookupElement {
  private final Object myObject;
  private final String myLookupString;
  private Set<String> myAllLookupStrings;
  private InsertHandler<LookupElement> myInsertHandler;
  private LookupElementRenderer<LookupElement> myRenderer;
  private String myTypeText;

  private LookupElementBuilder(Object object, String lookupString) {
    myObject = object;
    myLookupString = lookupString;
    myAllLookupStrings = Set.of(lookupString);
  }

  public static LookupElementBuilder create(String lookupString) { return create(lookupString, lookupString); }
  public static <T> LookupElementBuilder create(T lookupObject, String lookupString) { return new LookupElementBuilder(lookupObject, lookupString); }

  private LookupElementBuilder copy(Consumer<LookupElementBuilder> change) {
    LookupElementBuilder copy = new LookupElementBuilder(myObject, myLookupString);
    copy.myAllLookupStrings = myAllLookupStrings;
    copy.myInsertHandler = myInsertHandler;
    copy.myRenderer = myRenderer;
    copy.myTypeText = myTypeText;
    change.accept(copy);
    return copy;
  }

  public LookupElementBuilder withIcon(Icon icon) { return this; }
  public LookupElementBuilder withTypeText(String typeText) { return copy(c -> c.myTypeText = typeText); }

  public LookupElementBuilder withInsertHandler(InsertHandler<? super LookupElement> handler) {
    return copy(c -> c.myInsertHandler = (InsertHandler<LookupElement>)handler);
  }

  public LookupElementBuilder withRenderer(LookupElementRenderer<? extends LookupElement> renderer) {
    return copy(c -> c.myRenderer = (LookupElementRenderer<LookupElement>)renderer);
  }

  public LookupElementBuilder withLookupString(String lookupString) {
    Set<String> all = new LinkedHashSet<>(myAllLookupStrings);
    all.add(lookupString);
    return copy(c -> c.myAllLookupStrings = all);
  }

  @Override
  public String getLookupString() { return myLookupString; }
  @Override
  public Set<String> getAllLookupStrings() { return myAllLookupStrings; }
  @Override
  public Object getObject() { return myObject; }
  @Override
  public void handleInsert(InsertionContext context) {
    if (myInsertHandler != null) myInsertHandler.handleInsert(context, this);
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    if (myRenderer != null) {
      myRenderer.renderElement(this, presentation);
      return;
    }
    presentation.setItemText(myLookupString);
    presentation.setTypeText(myTypeText);
  }
}
