// Stand-in for IntelliJ Platform's PsiFileFactory: parses text into a file that is not on disk.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;

public class PsiFileFactory {
  private final Project myProject;

  public PsiFileFactory(Project project) {
    myProject = project;
  }

  public static PsiFileFactory getInstance(Project project) {
    return project.getService(PsiFileFactory.class);
  }

  public PsiFile createFileFromText(String name, FileType fileType, CharSequence text) {
    return PsiManager.getInstance(myProject).createFile(null, name, text, fileType);
  }

  public PsiFile createFileFromText(String name, Language language, CharSequence text) {
    FileType type = FileTypeManager.getInstance().getFileTypeByFileName(name);
    if (!(type instanceof LanguageFileType languageType && languageType.getLanguage() == language)) {
      throw new IllegalArgumentException("No file type of " + language + " for " + name);
    }
    return createFileFromText(name, type, text);
  }

  public PsiFile createFileFromText(String name, CharSequence text) {
    return createFileFromText(name, FileTypeManager.getInstance().getFileTypeByFileName(name), text);
  }
}
