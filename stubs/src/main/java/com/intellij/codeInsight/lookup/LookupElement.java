// Stand-in for IntelliJ Platform's LookupElement: a completion variant; inserting it may run an insert handler.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.Set;

public abstract class LookupElement extends UserDataHolderBase {
  public abstract String getLookupString();
  public Set<String> getAllLookupStrings() { return Set.of(getLookupString()); }
  public Object getObject() { return this; }
  public void handleInsert(InsertionContext context) { }
  public void renderElement(LookupElementPresentation presentation) { presentation.setItemText(getLookupString()); }
}
