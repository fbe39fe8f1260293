// Stand-in for IntelliJ's SearchRequestCollector: words searched in a scope's files.
package com.intellij.psi.search;

import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.util.Processor;

import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

public class SearchRequestCollector {
  private record Request(String word, GlobalSearchScope scope, PsiElement target) {}
  private final List<Request> myRequests = new ArrayList<>();

  public void searchWord(String word, GlobalSearchScope scope, short searchContext, boolean caseSensitive, PsiElement target) {
    // searchContext and caseSensitive are ignored here, so matching is always case-sensitive and
    // in any context, unlike IntelliJ, which honours both.
    myRequests.add(new Request(word, scope, target));
  }

  /** Runs the requests: a whole word counts where a reference over it resolves to the target. */
  public void process(Processor<? super PsiReference> consumer) {
    for (Request r : myRequests) {
      Pattern word = Pattern.compile("(?<!\\p{javaJavaIdentifierPart})" + Pattern.quote(r.word) + "(?!\\p{javaJavaIdentifierPart})");
      for (PsiFile file : filesOf(r.scope)) {
        for (Matcher m = word.matcher(file.getText()); m.find(); ) {
          for (PsiElement e = file.findElementAt(m.start()); e != null && e != file; e = e.getParent()) {
            for (PsiReference reference : e.getReferences()) {
              TextRange range = reference.getRangeInElement().shiftRight(e.getTextRange().getStartOffset());
              if (range.getStartOffset() <= m.start() && m.end() <= range.getEndOffset() && reference.isReferenceTo(r.target)) consumer.process(reference);
            }
          }
        }
      }
    }
  }

  public static List<PsiFile> filesOf(GlobalSearchScope scope) {
    PsiManager manager = PsiManager.getInstance(scope.getProject());
    return Stream.of(ModuleManager.getInstance(scope.getProject()).getModules()).flatMap(m -> Stream.concat(m.sourceRoots.stream(), m.testRoots.stream()))
      .flatMap(SearchRequestCollector::walk).filter(scope::contains).map(manager::findFile).filter(Objects::nonNull).distinct().toList();
  }

  private static Stream<VirtualFile> walk(VirtualFile file) {
    return file.isDirectory() ? Stream.of(file.getChildren()).flatMap(SearchRequestCollector::walk) : Stream.of(file);
  }
}
