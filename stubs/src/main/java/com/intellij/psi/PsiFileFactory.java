// Stand-in for IntelliJ's PsiFileFactory: parses text into a file that is not on disk.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

public class PsiFileFactory {
  private final Project myProject;

  public PsiFileFactory(Project project) { myProject = project; }

  public static PsiFileFactory getInstance(Project project) { return project.getService(PsiFileFactory.class); }

  public PsiFile createFileFromText(String name, FileType fileType, CharSequence text) {
    return PsiManager.getInstance(myProject).createFile(null, name, text, fileType);
  }
}
