// Stand-in for IntelliJ's PsiPlainTextFileImpl: a file of one text leaf.
package com.intellij.psi.impl.source;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

public class PsiPlainTextFileImpl extends PsiFileImpl {
  private static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT");

  public PsiPlainTextFileImpl(FileViewProvider viewProvider) { super(PLAIN_TEXT, viewProvider); }

  @Override
  protected void parse(String text) {
    if (!text.isEmpty()) addRawChild(new LeafPsiElement(PLAIN_TEXT, text));
  }
}
