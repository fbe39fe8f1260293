// Stand-in for IntelliJ Platform's LanguageExtension: the extensions of a point declared for a file's language (or for any).
package com.intellij.lang;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.jdom.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LanguageExtension<T> {
  private final String myEpName;

  public LanguageExtension(String epName) {
    myEpName = epName;
  }

  public List<T> forFile(PsiFile file) {
    String id = file.getFileType() instanceof LanguageFileType type ? type.getLanguage().getID() : "";
    List<Element> declarations = ExtensionPointName.getDeclarations(myEpName);
    List<T> extensions = new ExtensionPointName<T>(myEpName).getExtensionList();
    List<T> result = new ArrayList<>();
    for (int i = 0; i < declarations.size(); i++) {
      String language = declarations.get(i).getAttributeValue("language");
      // UAST extensions serve the JVM languages' files
      if (language == null || language.isEmpty() || language.equals("any") || language.equalsIgnoreCase(id) ||
          language.equals("UAST") && id.equals("JAVA")) {
        result.add(extensions.get(i));
      }
    }
    return result;
  }

  /** Every element below (and with) the root, leaves included, parents first. */
  public static void forEachElement(PsiElement root, Consumer<PsiElement> consumer) {
    consumer.accept(root);
    for (PsiElement child = root.getFirstChild(); child != null; child = child.getNextSibling()) forEachElement(child, consumer);
  }
}
