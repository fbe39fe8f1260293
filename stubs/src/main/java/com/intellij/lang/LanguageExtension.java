// Stand-in for IntelliJ's LanguageExtension: extensions by language.
package com.intellij.lang;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.psi.PsiFile;

import java.util.*;

public class LanguageExtension<T> {
  private final String myEpName;
  public LanguageExtension(String epName) { myEpName = epName; }

  public List<T> forFile(PsiFile file) {
    String id = file.getFileType() instanceof LanguageFileType type ? type.getLanguage().getID() : "";
    List<T> extensions = new ExtensionPointName<T>(myEpName).getExtensionList(), result = new ArrayList<>();
    for (int i = 0; i < extensions.size(); i++) {
      String language = ExtensionPointName.getDeclarations(myEpName).get(i).getAttributeValue("language", "any");
      // UAST extensions serve the JVM languages' files
      if (language.equals("any") || language.equalsIgnoreCase(id) || language.equals("UAST") && id.equals("JAVA")) result.add(extensions.get(i));
    }
    return result;
  }
}
