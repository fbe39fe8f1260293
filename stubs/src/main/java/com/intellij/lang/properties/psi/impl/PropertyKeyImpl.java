// Stand-in for the Properties plug-in's PropertyKeyImpl: the key token.
package com.intellij.lang.properties.psi.impl;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

public class PropertyKeyImpl extends LeafPsiElement {
  public PropertyKeyImpl(CharSequence text) { super(new IElementType("Properties:KEY_CHARACTERS"), text); }
}
