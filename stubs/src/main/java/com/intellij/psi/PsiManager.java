// Stand-in for IntelliJ Platform's PsiManager: the PsiFile of each VirtualFile of a project, parsed by its file type's language.
package com.intellij.psi;

import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;

import java.util.HashMap;
import java.util.Map;

public class PsiManager {
  private final Project myProject;
  private final Map<VirtualFile, PsiFile> myFiles = new HashMap<>();

  public PsiManager(Project project) {
    myProject = project;
  }

  public static PsiManager getInstance(Project project) {
    return project.getService(PsiManager.class);
  }

  public Project getProject() {
    return myProject;
  }

  public synchronized PsiFile findFile(VirtualFile file) {
    if (file == null || file.isDirectory() || !file.isValid()) return null;
    return myFiles.computeIfAbsent(file, f -> createFile(f, f.getName(), f.loadText(), FileTypeManager.getInstance().getFileTypeByFile(f)));
  }

  /** All files parsed so far. */
  public synchronized java.util.Collection<PsiFile> getCachedFiles() {
    return new java.util.ArrayList<>(myFiles.values());
  }

  PsiFile createFile(VirtualFile file, String name, CharSequence text, FileType fileType) {
    FileViewProvider viewProvider = new FileViewProvider(this, file, name, text, fileType);
    ParserDefinition definition = fileType instanceof LanguageFileType languageType
                                  ? FileTypeManager.getParserDefinition(languageType.getLanguage()) : null;
    PsiFile psiFile = definition != null ? definition.createFile(viewProvider) : new PsiPlainTextFileImpl(viewProvider);
    ((PsiFileImpl)psiFile).reparse(text);
    return psiFile;
  }

  public boolean areElementsEquivalent(PsiElement element1, PsiElement element2) {
    return element1 == element2 || element1 != null && element1.equals(element2);
  }
}
