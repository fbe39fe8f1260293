// Stand-in for the YAML plug-in's YAMLDocument: one `---` document of a file.
package org.jetbrains.yaml.psi;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

public class YAMLDocument extends CompositePsiElement implements YAMLPsiElement {
  public YAMLDocument() { super(new IElementType("DOCUMENT")); }

  public YAMLValue getTopLevelValue() { return PsiTreeUtil.getChildOfType(this, YAMLValue.class); }
}
