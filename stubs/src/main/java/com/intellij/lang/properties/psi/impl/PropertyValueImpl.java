// Stand-in for the Properties plug-in's PropertyValueImpl: the value token.
package com.intellij.lang.properties.psi.impl;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

public class PropertyValueImpl extends LeafPsiElement {
  public PropertyValueImpl(CharSequence text) { super(new IElementType("Properties:VALUE_CHARACTERS"), text); }
}
