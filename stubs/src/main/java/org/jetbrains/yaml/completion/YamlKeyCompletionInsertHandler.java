// Stand-in for the YAML plug-in's YamlKeyCompletionInsertHandler: a chosen key replaces the typed line and is created where it belongs (caret after `key: `).
package org.jetbrains.yaml.completion;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;

public abstract class YamlKeyCompletionInsertHandler<T extends LookupElement> implements InsertHandler<T> {
  protected abstract YAMLKeyValue createNewEntry(YAMLDocument document, T item, YAMLKeyValue parent);

  @Override
  public void handleInsert(InsertionContext context, T item) {
    YAMLKeyValue parent = PsiTreeUtil.getParentOfType(context.getFile().findElementAt(context.getStartOffset()), YAMLKeyValue.class);
    Document document = context.getDocument();
    CharSequence text = document.getCharsSequence();
    int start = context.getStartOffset(), end = context.getTailOffset();
    while (start > 0 && text.charAt(start - 1) == ' ') start--;
    if (start > 0 && text.charAt(start - 1) == '\n') start--;
    else if (end < text.length() && text.charAt(end) == '\n') end++;
    document.deleteString(start, end);
    context.commitDocument();

    YAMLFile file = (YAMLFile)context.getFile();
    PsiElement at = file.findElementAt(Math.max(start - 1, 0));
    YAMLDocument yamlDocument = at == null ? file.getDocuments().get(0) : PsiTreeUtil.getParentOfType(at, YAMLDocument.class);
    YAMLKeyValue created = createNewEntry(yamlDocument, item, parent != null && parent.isValid() ? parent : null);
    int offset = created.getKey().getTextRange().getEndOffset() + 1;
    if (!isCharAtCaret(offset, document, ' ')) document.insertString(offset, " ");
    context.getEditor().getCaretModel().moveToOffset(offset + 1);
  }

  public static boolean isCharAtCaret(Editor editor, char c) {
    return isCharAtCaret(editor.getCaretModel().getOffset(), editor.getDocument(), c);
  }

  private static boolean isCharAtCaret(int offset, Document document, char c) {
    return offset < document.getTextLength() && document.getCharsSequence().charAt(offset) == c;
  }
}
