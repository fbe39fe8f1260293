// Stand-in for the YAML plug-in's YAMLParser: block-style YAML into documents, mappings, sequences and scalars.
package org.jetbrains.yaml.parser;

import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.yaml.psi.*;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.jetbrains.yaml.YAMLTokenTypes.*;

// Tokens are TOKEN's groups: whitespace, comment, `---`, `-`, `:`, key (up to the first `: `), scalar. Blocks nest by the
// column of their lines' first tokens; whitespace and comments go to the element getting the next content.
public final class YAMLParser {
  private static final String QUOTED = "\"(?:[^\"\\\\]|\\\\.)*\"?|'(?:[^']|'')*'?|", PLAIN = "[^ \t#](?:[ \t]*[^ \t#]|#)*";
  /**
   * Braces, brackets and the block-scalar indicators | and > get no token of their own here, so
   * flow collections and literal or folded blocks come out as plain keys and scalars, unlike the
   * plug-in's lexer, which gives them token types of their own.
   */
  private static final Pattern TOKEN = Pattern.compile("([ \t]+)|(#.*)|(^---(?=[ \t]|$))|(-(?=[ \t]|$))|(:(?=[ \t]|$))|(" +
    QUOTED + PLAIN + "?)(?=[ \t]*:(?:[ \t]|$))|(" + QUOTED + PLAIN + ")");
  private static final IElementType[] TYPES = {INDENT, COMMENT, DOCUMENT_MARKER, SEQUENCE_MARKER, COLON, SCALAR_KEY, TEXT};
  private static final Set<IElementType> TRIVIA = Set.of(WHITESPACE, EOL, INDENT, COMMENT);

  private record Tok(IElementType type, String text, int col, boolean lineStart) {}
  // document markers and the end get column -1: they end every block
  private static final Tok END = new Tok(DOCUMENT_MARKER, "", -1, true);

  private final List<Tok> toks = new ArrayList<>(), pending = new ArrayList<>();
  private int position;

  /**
   * Unlike the plug-in's YAMLParser, which implements the platform's PsiParser and reads tokens
   * from a PsiBuilder, this stub takes the whole text and tokenises it itself, one line at a time.
   */
  public YAMLParser(String text) {
    String[] lines = text.split("\n", -1);
    for (int l = 0; l < lines.length; l++) {
      if (l > 0) toks.add(new Tok(EOL, "\n", 0, false));
      Matcher m = TOKEN.matcher(lines[l]).useAnchoringBounds(false);
      boolean start = true;
      for (int i = 0; i < lines[l].length(); i = m.end()) {
        m.region(i, lines[l].length()).lookingAt();
        int g = 1;
        while (m.group(g) == null) g++;
        toks.add(new Tok(g == 1 && i > 0 ? WHITESPACE : TYPES[g - 1], m.group(), g == 3 ? -1 : i, start && g > 2));
        start &= g < 3;
      }
    }
    toks.add(END);
  }

  public void parse(YAMLFile file) {
    YAMLDocument document = start(file, new YAMLDocument());
    for (Tok t; (t = peek()) != END; ) {
      if (t.type == DOCUMENT_MARKER && !document.getAllChildren().isEmpty()) {
        flush(document);
        document = start(file, new YAMLDocument());
      }
      if (t.type == DOCUMENT_MARKER) take(document);
      else parseBlock(document);
    }
    flush(document);
  }

  private Tok peek() {
    while (TRIVIA.contains(toks.get(position).type)) pending.add(toks.get(position++));
    return toks.get(position);
  }

  private void flush(PsiElementBase into) {
    for (Tok t : pending) into.addRawChild(new LeafPsiElement(t.type, t.text));
    pending.clear();
  }

  private void take(PsiElementBase into) {
    pending.add(peek());
    position++;
    flush(into);
  }

  private <T extends PsiElementBase> T start(PsiElementBase parent, T element) {
    flush(parent);
    parent.addRawChild(element);
    return element;
  }

  private void parseBlock(PsiElementBase parent) {
    Tok t = peek();
    if (t.type == SEQUENCE_MARKER) parseSequence(parent, t.col);
    else if (t.type == SCALAR_KEY || mappingAhead(t.col)) parseMapping(parent, t.col);
    else take(start(parent, new YAMLScalar()));
  }

  /** Whether a key starts a line at this column before the text leaves it. */
  private boolean mappingAhead(int col) {
    for (Tok t : toks.subList(position + 1, toks.size())) {
      if (t.lineStart && t.col < col) return false;
      if (t.lineStart && t.col == col && t.type == SCALAR_KEY) return true;
    }
    return false;
  }

  private void parseMapping(PsiElementBase parent, int col) {
    YAMLMapping mapping = start(parent, new YAMLMapping());
    for (Tok t; (t = peek()).col >= col; ) {
      if (t.col == col && t.type == SCALAR_KEY) parseKeyValue(mapping, col);
      else if (t.col == col && t.type != SEQUENCE_MARKER) take(start(mapping, new YAMLScalar()));
      else parseBlock(mapping);
    }
  }

  private void parseKeyValue(YAMLMapping mapping, int col) {
    YAMLKeyValue keyValue = start(mapping, new YAMLKeyValue());
    take(keyValue);
    take(keyValue);
    Tok t = peek();
    if (!t.lineStart && t.type == TEXT) take(start(keyValue, new YAMLScalar()));
    lineEnd(keyValue);
    if (t.lineStart && (t.col > col || t.col == col && t.type == SEQUENCE_MARKER)) parseBlock(keyValue);
  }

  /** The rest of the line (spaces, a comment) goes with the key value. */
  private void lineEnd(YAMLKeyValue keyValue) {
    peek();
    for (Tok t; !pending.isEmpty() && (t = pending.get(0)).type != EOL; pending.remove(0)) keyValue.addRawChild(new LeafPsiElement(t.type, t.text));
  }

  private void parseSequence(PsiElementBase parent, int col) {
    YAMLSequence sequence = start(parent, new YAMLSequence());
    for (Tok t; (t = peek()).type == SEQUENCE_MARKER && t.col == col; ) {
      YAMLSequenceItem item = start(sequence, new YAMLSequenceItem());
      take(item);
      if (!peek().lineStart || peek().col > col) parseBlock(item);
    }
  }
}
