// Stand-in for IntelliJ Platform's GotoRelatedItem: an element to go to from a marker.
package com.intellij.navigation;

import com.intellij.psi.PsiElement;

public class GotoRelatedItem {
  private final PsiElement myElement;
  public GotoRelatedItem(PsiElement element) { myElement = element; }
  public PsiElement getElement() { return myElement; }
}
