// Stand-in for IntelliJ Platform's FileViewProvider: what a file is parsed from (a local file, or text with a name).
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myVirtualFile;
  private final String myName;
  private final CharSequence myContents;
  private final FileType myFileType;

  public FileViewProvider(PsiManager manager, VirtualFile virtualFile, String name, CharSequence contents, FileType fileType) {
    myManager = manager;
    myVirtualFile = virtualFile;
    myName = name;
    myContents = contents;
    myFileType = fileType;
  }

  public PsiManager getManager() {
    return myManager;
  }

  public VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  public String getFileName() {
    return myName;
  }

  public CharSequence getContents() {
    return myContents;
  }

  public FileType getFileType() {
    return myFileType;
  }
}
