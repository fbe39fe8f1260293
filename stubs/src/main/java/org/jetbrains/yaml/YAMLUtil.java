// Stand-in for the YAML plug-in's YAMLUtil: column of an element, top-level keys of a file.
package org.jetbrains.yaml;

import com.intellij.psi.PsiElement;
import org.jetbrains.yaml.psi.*;

import java.util.List;
import java.util.stream.Stream;

public final class YAMLUtil {
  public static int getIndentToThisElement(PsiElement element) {
    int offset = element.getTextRange().getStartOffset();
    return offset - element.getContainingFile().getText().lastIndexOf('\n', offset - 1) - 1;
  }

  public static List<YAMLKeyValue> getTopLevelKeys(YAMLFile file) {
    return file.getDocuments().stream()
      .flatMap(document -> document.getTopLevelValue() instanceof YAMLMapping mapping ? mapping.getKeyValues().stream() : Stream.empty()).toList();
  }
}
