// Stand-in for IntelliJ's PsiFile: the root of a file's syntax tree.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiElement {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];
  VirtualFile getVirtualFile();
  /** For a completion copy, the file it was copied from; else this file. */
  PsiFile getOriginalFile();
  String getName();
  FileType getFileType();
}
