// Stand-in for the Properties plug-in's PropertyImpl: key, separator, value.
package com.intellij.lang.properties.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.properties.psi.Property;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import java.io.*;
import java.util.Properties;

public class PropertyImpl extends CompositePsiElement implements Property {
  public PropertyImpl() { super(new IElementType("Properties:PROPERTY")); }
  public ASTNode getKeyNode() { return PsiTreeUtil.getChildOfType(this, PropertyKeyImpl.class); }
  public ASTNode getValueNode() { return PsiTreeUtil.getChildOfType(this, PropertyValueImpl.class); }
  @Override
  public String getKey() { return getKeyNode() == null ? null : getKeyNode().getText(); }
  @Override
  public String getUnescapedKey() { return getKey() == null ? null : unescape(getKey()); }
  @Override
  public String getName() { return getUnescapedKey(); }
  @Override
  public String getValue() { return getValueNode() == null ? null : unescape(getValueNode().getText()); }
  @Override
  public PsiElement getPsiElement() { return this; }

  private static String unescape(String text) {
    Properties properties = new Properties();
    try { properties.load(new StringReader("k=" + text)); } catch (IOException e) { throw new UncheckedIOException(e); }
    return properties.getProperty("k");
  }
}
