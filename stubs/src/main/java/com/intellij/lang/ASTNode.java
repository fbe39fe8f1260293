// Stand-in for IntelliJ's ASTNode: here every PsiElement is its own node.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public interface ASTNode {
  IElementType getElementType();

  int getStartOffset();

  TextRange getTextRange();

  String getText();

  PsiElement getPsi();
}
