// Stand-in for the YAML plug-in's YAMLTokenTypes: the stand-in lexer's token types.
package org.jetbrains.yaml;

import com.intellij.psi.tree.IElementType;

public interface YAMLTokenTypes {
  IElementType SCALAR_KEY = new IElementType("SCALAR_KEY"), TEXT = new IElementType("TEXT"), COLON = new IElementType("COLON"),
    SEQUENCE_MARKER = new IElementType("SEQUENCE_MARKER"), DOCUMENT_MARKER = new IElementType("DOCUMENT_MARKER"),
    COMMENT = new IElementType("COMMENT"), EOL = new IElementType("EOL"), INDENT = new IElementType("INDENT"),
    WHITESPACE = new IElementType("WHITESPACE");
}
