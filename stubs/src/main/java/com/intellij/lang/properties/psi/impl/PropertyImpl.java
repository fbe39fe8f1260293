// Stand-in for the Properties plug-in's PropertyImpl: one property: key, separator and value.
package com.intellij.lang.properties.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.properties.psi.Property;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

public class PropertyImpl extends CompositePsiElement implements Property {
  public static final IElementType PROPERTY = new IElementType("Properties:PROPERTY");

  public PropertyImpl() {
    super(PROPERTY);
  }

  public ASTNode getKeyNode() {
    return child(PropertyKeyImpl.class);
  }

  public ASTNode getValueNode() {
    return child(PropertyValueImpl.class);
  }

  private ASTNode child(Class<?> type) {
    for (PsiElementBase child : getAllChildren()) {
      if (type.isInstance(child)) return child;
    }
    return null;
  }

  @Override
  public String getKey() {
    ASTNode key = getKeyNode();
    return key == null ? null : key.getText();
  }

  @Override
  public String getUnescapedKey() {
    String key = getKey();
    return key == null ? null : unescape(key);
  }

  @Override
  public String getName() {
    return getUnescapedKey();
  }

  @Override
  public String getValue() {
    ASTNode value = getValueNode();
    return value == null ? null : unescape(value.getText());
  }

  @Override
  public PsiElement getPsiElement() {
    return this;
  }

  /** Resolves backslash escapes (\t \n \r \f \\uXXXX, any other char as itself) and joins continuation lines. */
  public static String unescape(String text) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c != '\\' || i + 1 == text.length()) {
        result.append(c);
        continue;
      }
      char next = text.charAt(++i);
      switch (next) {
        case '\n', '\r' -> {
          while (i + 1 < text.length() && " \t\f\r\n".indexOf(text.charAt(i + 1)) >= 0) i++;
        }
        case 't' -> result.append('\t');
        case 'n' -> result.append('\n');
        case 'r' -> result.append('\r');
        case 'f' -> result.append('\f');
        case 'u' -> {
          if (i + 4 < text.length()) {
            result.append((char)Integer.parseInt(text.substring(i + 1, i + 5), 16));
            i += 4;
          }
        }
        default -> result.append(next);
      }
    }
    return result.toString();
  }
}
