// Stand-in for IntelliJ's DefaultLanguageHighlighterColors: common styles.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public interface DefaultLanguageHighlighterColors {
  /**
   * Only three of IntelliJ's many keys.
   */
  TextAttributesKey NUMBER = new TextAttributesKey("DEFAULT_NUMBER"), BRACKETS = new TextAttributesKey("DEFAULT_BRACKETS"),
    INSTANCE_METHOD = new TextAttributesKey("DEFAULT_INSTANCE_METHOD");
}
