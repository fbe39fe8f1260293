// Stand-in for the YAML plug-in's YAMLParser: a block-style YAML parser building the tree over the whole text.
package org.jetbrains.yaml.parser;

import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.yaml.psi.*;

import java.util.ArrayList;
import java.util.List;

import static org.jetbrains.yaml.YAMLTokenTypes.*;

/*
 * Tokens know their column and whether they start a line; blocks nest by column; a line without `key:` is a scalar.
 * Whitespace, eols and comments wait in `pending` for the element getting the next content.
 */
public final class YAMLParser {
  private record Tok(IElementType type, String text, int col, boolean lineStart) {}

  private final List<Tok> toks = new ArrayList<>();
  private final List<Tok> pending = new ArrayList<>();
  private int p;

  public YAMLParser(String text) {
    String[] lines = text.split("\n", -1);
    for (int i = 0; i < lines.length; i++) {
      if (i > 0) toks.add(new Tok(EOL, "\n", 0, false));
      lexLine(lines[i]);
    }
  }

  private void lexLine(String line) {
    int n = line.length(), i = skipSpaces(line, 0);
    boolean start = true;
    if (i > 0) add(INDENT, line, 0, i, false);
    if (line.equals("---") || line.startsWith("--- ")) {
      add(DOCUMENT_MARKER, line, 0, 3, true);
      i = 3;
      start = false;
    }
    while ((i = whitespace(line, i)) < n) {
      char c = line.charAt(i);
      if (c == '#') {
        add(COMMENT, line, i, n, false);
        return;
      }
      if (c == '-' && (i + 1 == n || line.charAt(i + 1) == ' ')) {
        add(SEQUENCE_MARKER, line, i, ++i, start);
        start = false;
        continue;
      }
      int colon = keyColon(line, i);
      if (colon >= 0) {
        int end = colon;
        while (line.charAt(end - 1) == ' ') end--;
        add(SCALAR_KEY, line, i, end, start);
        whitespace(line, end);
        add(COLON, line, colon, colon + 1, false);
        start = false;
        if ((i = whitespace(line, colon + 1)) == n || line.charAt(i) == '#') continue;
      }
      int end = scalarEnd(line, i);
      add(TEXT, line, i, end, start);
      start = false;
      i = end;
    }
  }

  private void add(IElementType type, String line, int from, int to, boolean lineStart) {
    toks.add(new Tok(type, line.substring(from, to), from, lineStart));
  }

  private int whitespace(String line, int i) {
    int j = skipSpaces(line, i);
    if (j > i) add(WHITESPACE, line, i, j, false);
    return j;
  }

  private static int skipSpaces(String line, int i) {
    while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) i++;
    return i;
  }

  private static boolean quoted(String line, int i) {
    return line.charAt(i) == '"' || line.charAt(i) == '\'';
  }

  private static int quoteEnd(String line, int i) {
    char quote = line.charAt(i);
    for (int j = i + 1; j < line.length(); j++) {
      char c = line.charAt(j);
      if (c == '\\' && quote == '"' || c == '\'' && quote == c && j + 1 < line.length() && line.charAt(j + 1) == c) j++;
      else if (c == quote) return j + 1;
    }
    return line.length();
  }

  /** The index of the colon ending a key that starts at i, or -1. */
  private static int keyColon(String line, int i) {
    boolean quoted = quoted(line, i);
    for (int j = quoted ? skipSpaces(line, quoteEnd(line, i)) : i; j < line.length(); j++) {
      char c = line.charAt(j);
      if (c == ':' && (j + 1 == line.length() || line.charAt(j + 1) == ' ')) return j;
      if (quoted || c == '#' && line.charAt(j - 1) == ' ') return -1;
    }
    return -1;
  }

  /** After a closing quote, or (plain) before a ` #` comment and trailing spaces. */
  private static int scalarEnd(String line, int i) {
    if (quoted(line, i)) return quoteEnd(line, i);
    int end = line.indexOf(" #", i);
    end = end < 0 ? line.length() : end;
    while (end > i && line.charAt(end - 1) == ' ') end--;
    return end;
  }

  public void parse(YAMLFile file) {
    YAMLDocument document = new YAMLDocument();
    file.addRawChild(document);
    for (Tok t; (t = peek()) != null; ) {
      if (t.type != DOCUMENT_MARKER) {
        parseBlock(document);
        continue;
      }
      if (!document.getAllChildren().isEmpty()) {
        flush(document);
        file.addRawChild(document = new YAMLDocument());
      }
      take(document);
    }
    flush(document);
  }

  private Tok peek() {
    while (p < toks.size() && List.of(WHITESPACE, EOL, INDENT, COMMENT).contains(toks.get(p).type)) pending.add(toks.get(p++));
    return p < toks.size() ? toks.get(p) : null;
  }

  private void flush(PsiElementBase into) {
    for (Tok t : pending) into.addRawChild(new LeafPsiElement(t.type, t.text));
    pending.clear();
  }

  private void take(PsiElementBase into) {
    flush(into);
    Tok t = toks.get(p++);
    into.addRawChild(new LeafPsiElement(t.type, t.text));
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
    for (int i = p + 1; i < toks.size(); i++) {
      Tok t = toks.get(i);
      if (!t.lineStart) continue;
      if (t.col < col || t.type == DOCUMENT_MARKER) return false;
      if (t.col == col && t.type == SCALAR_KEY) return true;
    }
    return false;
  }

  private void parseMapping(PsiElementBase parent, int col) {
    YAMLMapping mapping = start(parent, new YAMLMapping());
    for (Tok t; (t = peek()) != null && t.type != DOCUMENT_MARKER && t.col >= col; ) {
      if (t.col == col && t.type == SCALAR_KEY) parseKeyValue(mapping, col);
      else if (t.col == col && t.type != SEQUENCE_MARKER) take(start(mapping, new YAMLScalar()));
      else parseBlock(mapping);
    }
  }

  private void parseKeyValue(YAMLMapping mapping, int col) {
    YAMLKeyValue keyValue = start(mapping, new YAMLKeyValue());
    take(keyValue);
    take(keyValue);
    lineComment(keyValue);
    Tok t = peek();
    if (t == null || t.type == DOCUMENT_MARKER) return;
    if (!t.lineStart && t.type == TEXT) {
      take(start(keyValue, new YAMLScalar()));
      lineComment(keyValue);
    }
    else if (t.lineStart && (t.col > col || t.col == col && t.type == SEQUENCE_MARKER)) parseBlock(keyValue);
  }

  /** A comment ending the line goes with the key value. */
  private void lineComment(PsiElementBase keyValue) {
    int comment = p < toks.size() && toks.get(p).type == WHITESPACE ? p + 1 : p;
    if (comment < toks.size() && toks.get(comment).type == COMMENT) {
      while (p <= comment) take(keyValue);
    }
  }

  private void parseSequence(PsiElementBase parent, int col) {
    YAMLSequence sequence = start(parent, new YAMLSequence());
    for (Tok t; (t = peek()) != null && t.type == SEQUENCE_MARKER && t.col == col; ) {
      take(start(sequence, new YAMLSequenceItem()));
      Tok value = peek();
      if (value != null && value.type != DOCUMENT_MARKER && (!value.lineStart || value.col > col)) {
        parseBlock((PsiElementBase)sequence.getLastChild());
      }
    }
  }
}
