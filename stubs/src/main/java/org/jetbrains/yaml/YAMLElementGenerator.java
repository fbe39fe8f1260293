// Stand-in for the YAML plug-in's YAMLElementGenerator: YAML elements made from text.
package org.jetbrains.yaml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import org.jetbrains.yaml.psi.YAMLFile;

import java.util.List;

public class YAMLElementGenerator {
  private final Project myProject;

  public YAMLElementGenerator(Project project) { myProject = project; }

  public static YAMLElementGenerator getInstance(Project project) { return project.getService(YAMLElementGenerator.class); }

  public YAMLFile createDummyYamlWithText(String text) {
    return (YAMLFile)PsiFileFactory.getInstance(myProject).createFileFromText("temp.yml", YAMLFileType.YML, text);
  }

  /** `a:\n  b:\n    c:` with the lines after the first indented from `indent`. */
  public static String createChainedKey(List<String> keyComponents, int indent) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < keyComponents.size(); i++) {
      builder.append(i > 0 ? "\n" + " ".repeat(indent + 2 * i) : "").append(keyComponents.get(i)).append(':');
    }
    return builder.toString();
  }

  /**
   * Bare leaves with no file or parent, unlike IntelliJ, which takes them from a parsed dummy YAML
   * file.
   */
  public PsiElement createEol() { return new LeafPsiElement(YAMLTokenTypes.EOL, "\n"); }
  public PsiElement createIndent(int size) { return new LeafPsiElement(YAMLTokenTypes.INDENT, " ".repeat(size)); }
}
