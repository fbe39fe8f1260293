// Stand-in for IntelliJ Platform's Annotation: a created annotation: range, message and look.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;

public record Annotation(TextRange range, String message, TextAttributesKey textAttributes, TextAttributes enforcedTextAttributes) { }
