// Stand-in for IntelliJ Platform's CodeCompletionHandlerBase: completion at the caret over a copy of the file with the dummy identifier, and inserting a chosen variant.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.*;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.*;
import com.intellij.psi.impl.SharedPsiElementImplUtil;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.Comparator;
import java.util.List;

public final class CodeCompletionHandlerBase {
  /** The variants at the caret, highest priority first, each with the prefix it replaces. */
  public static List<CompletionResultSet.Item> complete(Editor editor, CompletionType type, int invocationCount) {
    PsiDocumentManager.getInstance(editor.getProject()).commitDocument(editor.getDocument());
    PsiFile file = PsiDocumentManager.getInstance(editor.getProject()).getPsiFile(editor.getDocument());
    int offset = editor.getCaretModel().getOffset();
    String text = file.getText();
    PsiFile copy = PsiFileFactory.getInstance(file.getProject()).createFileFromText(
      file.getName(), file.getFileType(), text.substring(0, offset) + CompletionUtil.DUMMY_IDENTIFIER + text.substring(offset));
    ((PsiFileImpl)copy).setOriginalFile(file);
    copy.putUserData(CompletionUtil.DUMMY_OFFSET, offset);
    PsiElement position = copy.findElementAt(offset);
    CompletionParameters parameters = new CompletionParameters(position, file, type, offset, invocationCount, editor);

    // the default prefix: the identifier part before the caret
    String before = text.substring(position.getTextRange().getStartOffset(), offset);
    int start = before.length();
    while (start > 0 && Character.isJavaIdentifierPart(before.charAt(start - 1))) start--;
    CompletionResultSet.Run run = new CompletionResultSet.Run();
    CompletionResultSet result = new CompletionResultSet(before.substring(start), run);
    for (CompletionContributor contributor : new LanguageExtension<CompletionContributor>("com.intellij.completion.contributor").forFile(file)) {
      if (!run.stopped) contributor.fillCompletionVariants(parameters, result);
    }
    // then the variants of the references there, each after the reference's own prefix
    for (PsiReference reference : run.stopped ? List.<PsiReference>of() : SharedPsiElementImplUtil.findReferencesAt(copy, offset)) {
      int referenceStart = reference.getElement().getTextRange().getStartOffset() + reference.getRangeInElement().getStartOffset();
      CompletionResultSet referenceResult = result.withPrefixMatcher(text.substring(referenceStart, offset));
      for (Object variant : reference.getVariants()) {
        referenceResult.addElement(variant instanceof LookupElement element ? element : LookupElementBuilder.create(variant, variant.toString()));
      }
    }
    return run.items.stream().sorted(Comparator.comparingDouble((CompletionResultSet.Item item) -> -priority(item.element()))
                                       .thenComparing(item -> item.element().getLookupString())).toList();
  }

  private static double priority(LookupElement element) {
    for (LookupElement e = element; e instanceof LookupElementDecorator<?> decorator; e = decorator.getDelegate()) {
      if (e instanceof PrioritizedLookupElement<?> prioritized) return prioritized.getPriority();
    }
    return 0;
  }

  /** Replaces the item's prefix before the caret with its lookup string, then runs its insertion (handler, tail). */
  public static void insert(Editor editor, CompletionResultSet.Item item) {
    PsiDocumentManager documentManager = PsiDocumentManager.getInstance(editor.getProject());
    int end = editor.getCaretModel().getOffset(), start = end - item.prefix().length();
    String lookupString = item.element().getLookupString();
    editor.getDocument().replaceString(start, end, lookupString);
    editor.getCaretModel().moveToOffset(start + lookupString.length());
    documentManager.commitDocument(editor.getDocument());
    InsertionContext context = new InsertionContext(documentManager.getPsiFile(editor.getDocument()), editor, start, start + lookupString.length());
    item.element().handleInsert(context);
    context.release();
    documentManager.commitDocument(editor.getDocument());
  }
}
