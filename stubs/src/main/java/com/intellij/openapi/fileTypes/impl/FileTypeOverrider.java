// Stand-in for IntelliJ's FileTypeOverrider: lets a plug-in give a file another type.
package com.intellij.openapi.fileTypes.impl;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileTypeOverrider {
  FileType getOverriddenFileType(VirtualFile file);
}
