// Stand-in for IntelliJ's Annotation: a created annotation.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;

public record Annotation(TextRange range, TextAttributesKey textAttributes, TextAttributes enforcedTextAttributes) { }
