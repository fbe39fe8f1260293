// Stand-in for the Properties plug-in's PropertiesFileImpl: the parser.
package com.intellij.lang.properties.psi.impl;

import com.intellij.lang.properties.IProperty;
import com.intellij.lang.properties.psi.PropertiesFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.*;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import java.util.*;
import java.util.regex.*;

public class PropertiesFileImpl extends PsiFileImpl implements PropertiesFile {
  // whitespace | comment | key, separator, value (a backslash escapes the next char, a line end too)
  private static final Pattern TOKEN = Pattern.compile("(\\s+)|([#!].*)|((?:\\\\.?|[^=:\\s\\\\])*)([ \\t\\f]*[=:]?[ \\t\\f]*)((?:\\\\[\\s\\S]?|[^\\r\\n\\\\])*)");

  public PropertiesFileImpl(FileViewProvider viewProvider) { super(new IElementType("Properties:FILE"), viewProvider); }

  @Override
  protected void parse(String text) {
    Matcher m = TOKEN.matcher(text);
    for (int i = 0; i < text.length(); i = m.end()) {
      m.region(i, text.length()).lookingAt();
      if (m.group(1) != null) addRawChild(new PsiWhiteSpaceImpl(m.group(1)));
      else if (m.group(2) != null) addRawChild(new LeafPsiElement(new IElementType("Properties:END_OF_LINE_COMMENT"), m.group(2)));
      else {
        PropertyImpl property = new PropertyImpl();
        if (!m.group(3).isEmpty()) property.addRawChild(new PropertyKeyImpl(m.group(3)));
        if (!m.group(4).isEmpty()) property.addRawChild(new LeafPsiElement(new IElementType("Properties:KEY_VALUE_SEPARATOR"), m.group(4)));
        if (!m.group(5).isEmpty()) property.addRawChild(new PropertyValueImpl(m.group(5)));
        addRawChild(property);
      }
    }
  }

  @Override
  public List<IProperty> getProperties() { return new ArrayList<>(PsiTreeUtil.getChildrenOfTypeAsList(this, PropertyImpl.class)); }

  @Override
  public IProperty findPropertyByKey(String key) {
    return getProperties().stream().filter(property -> key.equals(property.getUnescapedKey())).findFirst().orElse(null);
  }
}
