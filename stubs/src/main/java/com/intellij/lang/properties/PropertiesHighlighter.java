// Stand-in for the Properties plug-in's PropertiesHighlighter: the styles of a properties file's parts.
package com.intellij.lang.properties;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public class PropertiesHighlighter {
  public enum PropertiesComponent {
    PROPERTY_KEY("PROPERTIES.KEY");

    private final TextAttributesKey myTextAttributesKey;

    PropertiesComponent(String externalName) {
      myTextAttributesKey = TextAttributesKey.createTextAttributesKey(externalName);
    }

    public TextAttributesKey getTextAttributesKey() {
      return myTextAttributesKey;
    }
  }
}
