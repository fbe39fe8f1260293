// Stand-in for IntelliJ's LookupElementPresentation: how a variant reads.
package com.intellij.codeInsight.lookup;

public class LookupElementPresentation {
  /**
   * Text is dropped; IntelliJ stores it.
   */
  public void setItemText(String text) { }
  public void setTailText(String text) { }
}
