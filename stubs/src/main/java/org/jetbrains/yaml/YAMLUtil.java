// Stand-in for the YAML plug-in's YAMLUtil: column of an element, top-level keys of a file.
package org.jetbrains.yaml;

import com.intellij.psi.PsiElement;
import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class YAMLUtil {
  public static int getIndentToThisElement(PsiElement element) {
    int offset = element.getTextRange().getStartOffset();
    return offset - (element.getContainingFile().getText().lastIndexOf('\n', offset - 1) + 1);
  }

  public static Collection<YAMLKeyValue> getTopLevelKeys(YAMLFile file) {
    List<YAMLKeyValue> result = new ArrayList<>();
    for (YAMLDocument document : file.getDocuments()) {
      if (document.getTopLevelValue() instanceof YAMLMapping mapping) result.addAll(mapping.getKeyValues());
    }
    return result;
  }
}
