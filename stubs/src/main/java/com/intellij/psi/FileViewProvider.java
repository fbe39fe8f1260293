// Stand-in for IntelliJ's FileViewProvider: what a file is parsed from (a local file, or text with a name).
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myVirtualFile;
  private final String myName;
  private final FileType myFileType;

  public FileViewProvider(PsiManager manager, VirtualFile virtualFile, String name, FileType fileType) {
    myManager = manager;
    myVirtualFile = virtualFile;
    myName = name;
    myFileType = fileType;
  }

  public PsiManager getManager() { return myManager; }
  public VirtualFile getVirtualFile() { return myVirtualFile; }
  public String getFileName() { return myName; }
  public FileType getFileType() { return myFileType; }
}
