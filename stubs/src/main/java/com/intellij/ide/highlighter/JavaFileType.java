// Stand-in for IntelliJ's JavaFileType: .java files.
package com.intellij.ide.highlighter;

import com.intellij.lang.java.JavaLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

public class JavaFileType extends LanguageFileType {
  public static final JavaFileType INSTANCE = new JavaFileType();
  private JavaFileType() { super(JavaLanguage.INSTANCE); }
  public String getName() { return "JAVA"; }
  public String getDefaultExtension() { return "java"; }
}
