// Stand-in for IntelliJ Platform's SearchRequestCollector: words a search extension asks for, searched in the files of a scope;
// a hit counts where a reference over it resolves to the target.
package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.util.Processor;

import java.util.*;

public class SearchRequestCollector {
  private final List<Runnable> myRequests = new ArrayList<>();
  private final Set<PsiReference> myFound = Collections.newSetFromMap(new IdentityHashMap<>());
  private Processor<? super PsiReference> myConsumer;

  public void searchWord(String word, GlobalSearchScope scope, short searchContext, boolean caseSensitive, PsiElement target) {
    myRequests.add(() -> {
      for (PsiFile file : filesOf(scope)) {
        String text = file.getText();
        for (int i = 0; (i = find(text, word, i, caseSensitive)) >= 0; i++) {
          if (isWordPart(text, i - 1) || isWordPart(text, i + word.length())) continue;
          for (PsiElement e = file.findElementAt(i); e != null && e != file; e = e.getParent()) {
            for (PsiReference reference : e.getReferences()) {
              TextRange range = reference.getRangeInElement().shiftRight(e.getTextRange().getStartOffset());
              if (range.getStartOffset() <= i && i + word.length() <= range.getEndOffset() && reference.isReferenceTo(target) &&
                  myFound.add(reference)) {
                myConsumer.process(reference);
              }
            }
          }
        }
      }
    });
  }

  /** Runs the collected requests; each reference is reported once. */
  public void process(Processor<? super PsiReference> consumer) {
    myConsumer = consumer;
    myRequests.forEach(Runnable::run);
  }

  private static int find(String text, String word, int from, boolean caseSensitive) {
    if (caseSensitive) return text.indexOf(word, from);
    for (int i = from; i + word.length() <= text.length(); i++) if (text.regionMatches(true, i, word, 0, word.length())) return i;
    return -1;
  }

  private static boolean isWordPart(String text, int i) {
    return i >= 0 && i < text.length() && Character.isJavaIdentifierPart(text.charAt(i));
  }

  /** The parsed files of the scope in the project's source and test roots. */
  public static List<PsiFile> filesOf(GlobalSearchScope scope) {
    List<PsiFile> result = new ArrayList<>();
    Set<VirtualFile> seen = new HashSet<>();
    for (Module module : ModuleManager.getInstance(scope.getProject()).getModules()) {
      List<VirtualFile> roots = new ArrayList<>(module.sourceRoots);
      roots.addAll(module.testRoots);
      roots.forEach(root -> collect(root, scope, seen, result));
    }
    return result;
  }

  private static void collect(VirtualFile file, GlobalSearchScope scope, Set<VirtualFile> seen, List<PsiFile> result) {
    if (file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) collect(child, scope, seen, result);
    }
    else if (seen.add(file) && scope.contains(file)) {
      PsiFile psiFile = PsiManager.getInstance(scope.getProject()).findFile(file);
      if (psiFile != null) result.add(psiFile);
    }
  }
}
