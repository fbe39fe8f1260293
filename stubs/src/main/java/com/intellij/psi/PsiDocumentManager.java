// Stand-in for IntelliJ Platform's PsiDocumentManager: one document per file; commit parses the file again from its document.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.IdentityHashMap;
import java.util.Map;

public class PsiDocumentManager {
  private final Map<PsiFile, DocumentImpl> myDocuments = new IdentityHashMap<>();

  public PsiDocumentManager(Project project) {
  }

  public static PsiDocumentManager getInstance(Project project) {
    return project.getService(PsiDocumentManager.class);
  }

  public synchronized Document getDocument(PsiFile file) {
    return myDocuments.computeIfAbsent(file, f -> new DocumentImpl(f.getText()));
  }

  public synchronized PsiFile getPsiFile(Document document) {
    for (Map.Entry<PsiFile, DocumentImpl> entry : myDocuments.entrySet()) {
      if (entry.getValue() == document) return entry.getKey();
    }
    return null;
  }

  public void commitDocument(Document document) {
    PsiFile file = getPsiFile(document);
    if (file instanceof PsiFileImpl fileImpl && !file.getText().contentEquals(document.getCharsSequence())) {
      fileImpl.reparse(document.getCharsSequence());
    }
    ((DocumentImpl)document).setCommitted(true);
  }

  public synchronized void commitAllDocuments() {
    for (DocumentImpl document : myDocuments.values().toArray(new DocumentImpl[0])) commitDocument(document);
  }

  public boolean isCommitted(Document document) {
    return ((DocumentImpl)document).isCommitted();
  }

  public void doPostponedOperationsAndUnblockDocument(Document document) {
  }

  /** After a PSI edit the document takes the file's text. */
  public synchronized void psiChanged(PsiFile file) {
    DocumentImpl document = myDocuments.get(file);
    if (document != null) document.setTextFromPsi(file.getText());
  }
}
