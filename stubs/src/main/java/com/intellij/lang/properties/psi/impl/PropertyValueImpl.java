// Stand-in for the Properties plug-in's PropertyValueImpl: the value token of a property (continuation lines included).
package com.intellij.lang.properties.psi.impl;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

public class PropertyValueImpl extends LeafPsiElement {
  public static final IElementType VALUE = new IElementType("Properties:VALUE_CHARACTERS");

  public PropertyValueImpl(CharSequence text) {
    super(VALUE, text);
  }
}
