// Stand-in for the YAML plug-in's YAMLHighlighter: its key colour.
package org.jetbrains.yaml;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public final class YAMLHighlighter {
  public static final TextAttributesKey SCALAR_KEY = TextAttributesKey.createTextAttributesKey("YAML_SCALAR_KEY");
}
