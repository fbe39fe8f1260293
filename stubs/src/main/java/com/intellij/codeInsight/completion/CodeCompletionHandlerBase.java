// Stand-in for IntelliJ's CodeCompletionHandlerBase: completion at the caret.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.*;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.*;
import com.intellij.psi.impl.SharedPsiElementImplUtil;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.*;

/**
 * IntelliJ's handler is an instance that shows a lookup popup; here the static complete returns
 * the matching variants as a list and insert applies one of them.
 */
public final class CodeCompletionHandlerBase {
  private static PsiFile commit(Editor editor) {
    PsiDocumentManager manager = PsiDocumentManager.getInstance(editor.getProject());
    manager.commitDocument(editor.getDocument());
    return manager.getPsiFile(editor.getDocument());
  }

  /** The variants at the caret, highest priority first. */
  public static List<CompletionResultSet.Item> complete(Editor editor, CompletionType type, int invocationCount) {
    PsiFile file = commit(editor);
    int offset = editor.getCaretModel().getOffset(), start = offset;
    String text = file.getText();
    PsiFileImpl copy = (PsiFileImpl)PsiFileFactory.getInstance(file.getProject()).createFileFromText(
      file.getName(), file.getFileType(), new StringBuilder(text).insert(offset, CompletionUtil.DUMMY_IDENTIFIER));
    copy.setOriginalFile(file);
    PsiElement position = copy.findElementAt(offset);
    // the default prefix: the identifier part before the caret
    while (start > position.getTextRange().getStartOffset() && Character.isJavaIdentifierPart(text.charAt(start - 1))) start--;
    CompletionResultSet result = new CompletionResultSet(text.substring(start, offset), new CompletionResultSet.Run());
    CompletionParameters parameters = new CompletionParameters(position, file, type, offset, invocationCount, editor);
    for (CompletionContributor contributor : new LanguageExtension<CompletionContributor>("com.intellij.completion.contributor").forFile(file)) {
      contributor.fillCompletionVariants(parameters, result);
    }
    // then the references' variants, each after its own prefix
    for (PsiReference ref : result.isStopped() ? List.<PsiReference>of() : SharedPsiElementImplUtil.findReferencesAt(copy, offset)) {
      CompletionResultSet set = result.withPrefixMatcher(text.substring(ref.getElement().getTextRange().getStartOffset() + ref.getRangeInElement().getStartOffset(), offset));
      for (Object variant : ref.getVariants()) set.addElement(variant instanceof LookupElement e ? e : LookupElementBuilder.create(variant, variant.toString()));
    }
    List<CompletionResultSet.Item> items = result.run;
    // Sorting is only by PrioritizedLookupElement priority, then lookup string; IntelliJ ranks
    // through sorters and weighers as well.
    items.sort(Comparator.comparingDouble((CompletionResultSet.Item item) -> item.element() instanceof PrioritizedLookupElement<?> p ? -p.getPriority() : 0)
                 .thenComparing(item -> item.element().getLookupString()));
    return items;
  }

  public static void insert(Editor editor, CompletionResultSet.Item item) {
    String lookupString = item.element().getLookupString();
    int end = editor.getCaretModel().getOffset(), start = end - item.prefix().length();
    editor.getDocument().replaceString(start, end, lookupString);
    editor.getCaretModel().moveToOffset(start + lookupString.length());
    InsertionContext context = new InsertionContext(commit(editor), editor, start, start + lookupString.length());
    item.element().handleInsert(context);
    context.release();
    commit(editor);
  }
}
