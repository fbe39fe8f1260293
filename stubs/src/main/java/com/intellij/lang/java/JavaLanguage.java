// Stand-in for IntelliJ's JavaLanguage: the JAVA language.
package com.intellij.lang.java;

import com.intellij.lang.Language;

public class JavaLanguage extends Language {
  public static final JavaLanguage INSTANCE = new JavaLanguage();
  private JavaLanguage() { super("JAVA"); }
}
