// Stand-in for IntelliJ's TailTypeDecorator: a variant with a tail.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;
import com.intellij.codeInsight.completion.InsertionContext;

public class TailTypeDecorator<T extends LookupElement> extends LookupElementDecorator<T> {
  private final TailType myTail;
  private TailTypeDecorator(T delegate, TailType tail) { super(delegate); myTail = tail; }
  public static <T extends LookupElement> TailTypeDecorator<T> withTail(T element, TailType tail) { return new TailTypeDecorator<>(element, tail); }
  @Override public void handleInsert(InsertionContext context) {
    super.handleInsert(context);
    myTail.processTail(context.getEditor(), context.getTailOffset());
  }
}
