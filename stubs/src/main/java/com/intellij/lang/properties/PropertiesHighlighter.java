// Stand-in for the Properties plug-in's PropertiesHighlighter: the key style.
package com.intellij.lang.properties;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public class PropertiesHighlighter {
  public enum PropertiesComponent {
    PROPERTY_KEY;
    public TextAttributesKey getTextAttributesKey() { return TextAttributesKey.createTextAttributesKey("PROPERTIES.KEY"); }
  }
}
