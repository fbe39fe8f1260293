// Stand-in for the Properties plug-in's PropertyKeyImpl: the key token of a property.
package com.intellij.lang.properties.psi.impl;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

public class PropertyKeyImpl extends LeafPsiElement {
  public static final IElementType KEY = new IElementType("Properties:KEY_CHARACTERS");

  public PropertyKeyImpl(CharSequence text) {
    super(KEY, text);
  }
}
