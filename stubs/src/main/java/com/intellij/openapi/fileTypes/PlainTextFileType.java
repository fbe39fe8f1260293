// Stand-in for IntelliJ's PlainTextFileType: files no language claims.
package com.intellij.openapi.fileTypes;

public final class PlainTextFileType implements FileType {
  public static final PlainTextFileType INSTANCE = new PlainTextFileType();

  @Override public String getName() { return "PLAIN_TEXT"; }
  @Override public String getDefaultExtension() { return "txt"; }
}
