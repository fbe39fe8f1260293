// Stand-in for IntelliJ's PsiManager: the PsiFile of each VirtualFile, parsed by its file type's language.
package com.intellij.psi;

import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.*;

import java.util.HashMap;
import java.util.Map;

public class PsiManager {
  private final Project myProject;
  private final Map<VirtualFile, PsiFile> myFiles = new HashMap<>();

  public PsiManager(Project project) { myProject = project; }

  public static PsiManager getInstance(Project project) { return project.getService(PsiManager.class); }
  public Project getProject() { return myProject; }
  /**
   * Compares by identity and equals only; IntelliJ also asks each element's isEquivalentTo.
   */
  public boolean areElementsEquivalent(PsiElement e1, PsiElement e2) { return e1 == e2 || e1 != null && e1.equals(e2); }

  public synchronized PsiFile findFile(VirtualFile file) {
    if (file == null || file.isDirectory() || !file.isValid()) return null;
    PsiFile psiFile = myFiles.get(file);
    if (psiFile == null) myFiles.put(file, psiFile = createFile(file, file.getName(), file.loadText(), FileTypeManager.getInstance().getFileTypeByFile(file)));
    return psiFile;
  }

  PsiFile createFile(VirtualFile file, String name, CharSequence text, FileType fileType) {
    FileViewProvider viewProvider = new FileViewProvider(this, file, name, fileType);
    ParserDefinition definition = fileType instanceof LanguageFileType type ? FileTypeManager.getParserDefinition(type.getLanguage()) : null;
    PsiFile psiFile = definition != null ? definition.createFile(viewProvider) : new PsiPlainTextFileImpl(viewProvider);
    ((PsiFileImpl)psiFile).reparse(text);
    return psiFile;
  }
}
