// Stand-in for IntelliJ's PsiDocumentManager: one document per file; commit parses the file again from it.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.IdentityHashMap;
import java.util.Map;

public class PsiDocumentManager {
  private final Map<PsiFile, DocumentImpl> myDocuments = new IdentityHashMap<>();

  public static PsiDocumentManager getInstance(Project project) { return project.getService(PsiDocumentManager.class); }
  public synchronized Document getDocument(PsiFile file) { return myDocuments.computeIfAbsent(file, f -> new DocumentImpl(f.getText())); }
  /**
   * Does nothing here; IntelliJ's version runs postponed formatting operations and unblocks the
   * document.
   */
  public void doPostponedOperationsAndUnblockDocument(Document document) { }

  public synchronized PsiFile getPsiFile(Document document) {
    return myDocuments.entrySet().stream().filter(e -> e.getValue() == document).map(Map.Entry::getKey).findFirst().orElse(null);
  }

  public void commitDocument(Document document) {
    if (getPsiFile(document) instanceof PsiFileImpl file && !file.getText().contentEquals(document.getCharsSequence())) {
      file.reparse(document.getCharsSequence());
    }
  }

  /** After a PSI edit the document takes the file's text. */
  public synchronized void psiChanged(PsiFile file) {
    DocumentImpl document = myDocuments.get(file);
    if (document != null) document.setTextFromPsi(file.getText());
  }
}
