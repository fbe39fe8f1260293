// Stand-in for IntelliJ's LeafPsiElement: a token that holds its text.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.tree.IElementType;

public class LeafPsiElement extends PsiElementBase {
  private final String myText;

  public LeafPsiElement(IElementType type, CharSequence text) {
    super(type);
    myText = text.toString();
  }

  @Override public String getText() { return myText; }
  @Override public int getTextLength() { return myText.length(); }
  @Override public PsiElement findElementAt(int offset) { return offset < myText.length() ? this : null; }
}
