// Stand-in for IntelliJ's FileTypeManager: a file's type from the overriders, then the declared extensions.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.*;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.impl.FileTypeOverrider;
import com.intellij.openapi.vfs.VirtualFile;
import org.jdom.Element;

public final class FileTypeManager {
  private static final FileTypeManager INSTANCE = new FileTypeManager();
  private static final ExtensionPointName<FileTypeOverrider> OVERRIDERS = new ExtensionPointName<>("com.intellij.fileTypeOverrider");

  public static FileTypeManager getInstance() { return INSTANCE; }

  public FileType getFileTypeByFile(VirtualFile file) {
    for (FileTypeOverrider overrider : OVERRIDERS.getExtensionList()) {
      FileType type = overrider.getOverriddenFileType(file);
      if (type != null) return type;
    }
    return getFileTypeByFileName(file.getName());
  }

  public FileType getFileTypeByFileName(String name) {
    for (Element declaration : ExtensionPointName.getDeclarations("com.intellij.fileType")) {
      String extensions = declaration.getAttributeValue("extensions");
      // Only the extensions attribute is read here, while IntelliJ also matches the fileNames and
      // patterns attributes.
      for (String extension : extensions == null ? new String[0] : extensions.split(";")) {
        if (name.endsWith("." + extension)) return (FileType)ExtensionPointName.instantiate(declaration);
      }
    }
    // Unmatched names give plain text here, while IntelliJ returns UnknownFileType.
    return PlainTextFileType.INSTANCE;
  }

  /** The parser definition declared with <lang.parserDefinition language="ID">, or null. */
  public static ParserDefinition getParserDefinition(Language language) {
    for (Element declaration : ExtensionPointName.getDeclarations("com.intellij.lang.parserDefinition")) {
      if (language.getID().equals(declaration.getAttributeValue("language"))) return (ParserDefinition)ExtensionPointName.instantiate(declaration);
    }
    return null;
  }
}
