// Stand-in for the Properties plug-in's PropertiesFileImpl: parses .properties text into comments, whitespace and properties.
package com.intellij.lang.properties.psi.impl;

import com.intellij.lang.properties.IProperty;
import com.intellij.lang.properties.psi.PropertiesFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class PropertiesFileImpl extends PsiFileImpl implements PropertiesFile {
  public static final IElementType COMMENT = new IElementType("Properties:END_OF_LINE_COMMENT");
  public static final IElementType SEPARATOR = new IElementType("Properties:KEY_VALUE_SEPARATOR");

  public PropertiesFileImpl(FileViewProvider viewProvider) {
    super(new IElementType("Properties:FILE"), viewProvider);
  }

  @Override
  protected void parse(String text) {
    int i = 0, n = text.length();
    while (i < n) {
      int j = skip(text, i, " \t\f\r\n");
      if (j > i) {
        addRawChild(new PsiWhiteSpaceImpl(text.substring(i, j)));
      }
      else if (text.charAt(i) == '#' || text.charAt(i) == '!') {
        j = text.indexOf('\n', i);
        if (j < 0) j = n;
        addRawChild(new LeafPsiElement(COMMENT, text.substring(i, j)));
      }
      else {
        PropertyImpl property = new PropertyImpl();
        j = scan(text, i, "=: \t\f\r\n");
        if (j > i) property.addRawChild(new PropertyKeyImpl(text.substring(i, j)));
        int k = skip(text, j, " \t\f");
        if (k < n && (text.charAt(k) == '=' || text.charAt(k) == ':')) k = skip(text, k + 1, " \t\f");
        if (k > j) property.addRawChild(new LeafPsiElement(SEPARATOR, text.substring(j, k)));
        j = scan(text, k, "\r\n");
        if (j > k) property.addRawChild(new PropertyValueImpl(text.substring(k, j)));
        addRawChild(property);
      }
      i = j;
    }
  }

  private static int skip(String text, int i, String chars) {
    while (i < text.length() && chars.indexOf(text.charAt(i)) >= 0) i++;
    return i;
  }

  /** The end of a token that stops before any of the chars, a backslash escaping the char after it. */
  private static int scan(String text, int i, String stops) {
    while (i < text.length() && stops.indexOf(text.charAt(i)) < 0) i += text.charAt(i) == '\\' ? 2 : 1;
    return Math.min(i, text.length());
  }

  @Override
  public List<IProperty> getProperties() {
    List<IProperty> result = new ArrayList<>();
    for (PsiElement child : getChildren()) {
      if (child instanceof PropertyImpl property) result.add(property);
    }
    return result;
  }

  @Override
  public IProperty findPropertyByKey(String key) {
    for (IProperty property : getProperties()) {
      if (key.equals(property.getUnescapedKey())) return property;
    }
    return null;
  }
}
