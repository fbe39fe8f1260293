// Stand-in for IntelliJ's CompositePsiElement: a node whose text is its children's.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.tree.IElementType;

public class CompositePsiElement extends PsiElementBase {
  public CompositePsiElement(IElementType type) { super(type); }
}
