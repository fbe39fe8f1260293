// Stand-in for IntelliJ's PsiWhiteSpaceImpl: a whitespace leaf.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.*;

public class PsiWhiteSpaceImpl extends LeafPsiElement implements PsiWhiteSpace {
  public PsiWhiteSpaceImpl(CharSequence text) { super(TokenType.WHITE_SPACE, text); }
}
