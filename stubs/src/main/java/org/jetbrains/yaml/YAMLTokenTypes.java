// Stand-in for the YAML plug-in's YAMLTokenTypes: the token types of the stand-in's YAML lexer.
package org.jetbrains.yaml;

import com.intellij.psi.tree.IElementType;

public interface YAMLTokenTypes {
  IElementType SCALAR_KEY = new IElementType("SCALAR_KEY");
  IElementType TEXT = new IElementType("TEXT");
  IElementType COLON = new IElementType("COLON");
  IElementType SEQUENCE_MARKER = new IElementType("SEQUENCE_MARKER");
  IElementType DOCUMENT_MARKER = new IElementType("DOCUMENT_MARKER");
  IElementType COMMENT = new IElementType("COMMENT");
  IElementType EOL = new IElementType("EOL");
  IElementType INDENT = new IElementType("INDENT");
  IElementType WHITESPACE = new IElementType("WHITESPACE");
}
