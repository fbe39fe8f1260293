// Stand-in for the YAML plug-in's YamlKeyCompletionInsertHandler: replaces the typed line with the chosen key, created where it belongs.
package org.jetbrains.yaml.completion;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.yaml.psi.*;

import java.util.Objects;

public abstract class YamlKeyCompletionInsertHandler<T extends LookupElement> implements InsertHandler<T> {
  protected abstract YAMLKeyValue createNewEntry(YAMLDocument document, T item, YAMLKeyValue parent);

  @Override
  public void handleInsert(InsertionContext context, T item) {
    YAMLFile file = (YAMLFile)context.getFile();
    Document document = context.getDocument();
    CharSequence text = document.getCharsSequence();
    int start = context.getStartOffset(), end = context.getTailOffset();
    while (start > 0 && text.charAt(start - 1) == ' ') start--;
    if (start > 0 && text.charAt(start - 1) == '\n') start--;
    else if (end < text.length() && text.charAt(end) == '\n') end++;
    document.deleteString(start, end);
    context.commitDocument();
    YAMLDocument yamlDocument = PsiTreeUtil.getParentOfType(file.findElementAt(Math.max(start - 1, 0)), YAMLDocument.class);
    // no parent: the commit reparsed the file, the typed line's key value is gone
    YAMLKeyValue created = createNewEntry(Objects.requireNonNullElse(yamlDocument, file.getDocuments().get(0)), item, null);
    int offset = created.getKey().getTextRange().getEndOffset() + 1;
    context.getEditor().getCaretModel().moveToOffset(offset);
    if (!isCharAtCaret(context.getEditor(), ' ')) document.insertString(offset, " ");
    context.getEditor().getCaretModel().moveToOffset(offset + 1);
  }

  public static boolean isCharAtCaret(Editor editor, char c) {
    int offset = editor.getCaretModel().getOffset();
    return offset < editor.getDocument().getTextLength() && editor.getDocument().getCharsSequence().charAt(offset) == c;
  }
}
