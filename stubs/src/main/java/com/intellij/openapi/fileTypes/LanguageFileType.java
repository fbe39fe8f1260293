// Stand-in for IntelliJ's LanguageFileType: a file type whose files are parsed as a language.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public abstract class LanguageFileType implements FileType {
  private final Language myLanguage;

  protected LanguageFileType(Language language) { myLanguage = language; }

  public Language getLanguage() { return myLanguage; }
  @Override public String toString() { return getName(); }
}
