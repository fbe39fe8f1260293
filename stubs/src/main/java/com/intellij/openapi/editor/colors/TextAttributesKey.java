// Stand-in for IntelliJ Platform's TextAttributesKey: a named highlighting style.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
  private final String myExternalName;
  private TextAttributesKey(String externalName) { myExternalName = externalName; }
  public static TextAttributesKey createTextAttributesKey(String externalName) { return new TextAttributesKey(externalName); }
  public String getExternalName() { return myExternalName; }
  @Override
  public String toString() { return myExternalName; }
}
