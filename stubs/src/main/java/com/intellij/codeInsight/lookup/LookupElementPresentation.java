// Stand-in for IntelliJ Platform's LookupElementPresentation: how a variant reads in the list.
package com.intellij.codeInsight.lookup;

public class LookupElementPresentation {
  private String myItemText, myTailText, myTypeText;

  public static LookupElementPresentation renderElement(LookupElement element) {
    LookupElementPresentation presentation = new LookupElementPresentation();
    element.renderElement(presentation);
    return presentation;
  }

  public void setItemText(String text) { myItemText = text; }
  public void setTailText(String text) { myTailText = text; }
  public void setTypeText(String text) { myTypeText = text; }
  @Override
  public String toString() {
    return myItemText + (myTailText == null ? "" : myTailText) + (myTypeText == null ? "" : "  (" + myTypeText + ")");
  }
}
