// Stand-in for IntelliJ's LookupElement: a completion variant.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.Set;

public abstract class LookupElement extends UserDataHolderBase {
  public abstract String getLookupString();
  /**
   * IntelliJ's default holds just the lookup string.
   */
  public abstract Set<String> getAllLookupStrings();
  public Object getObject() { return this; }
  public abstract void handleInsert(InsertionContext context);
}
