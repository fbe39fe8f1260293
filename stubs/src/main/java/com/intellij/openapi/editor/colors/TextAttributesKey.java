// Stand-in for IntelliJ's TextAttributesKey: a named style.
package com.intellij.openapi.editor.colors;

public record TextAttributesKey(String externalName) {
  public static TextAttributesKey createTextAttributesKey(String externalName) { return new TextAttributesKey(externalName); }
}
