// Stand-in for IntelliJ's FileType: a kind of file by name and extension.
package com.intellij.openapi.fileTypes;

public interface FileType {
  String getName();

  String getDefaultExtension();
}
