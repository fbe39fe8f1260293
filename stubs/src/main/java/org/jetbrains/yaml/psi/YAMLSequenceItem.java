// Stand-in for the YAML plug-in's YAMLSequenceItem: one `- ` item of a sequence.
package org.jetbrains.yaml.psi;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

public class YAMLSequenceItem extends CompositePsiElement implements YAMLPsiElement {
  public YAMLSequenceItem() { super(new IElementType("SEQUENCE_ITEM")); }

  public YAMLValue getValue() { return PsiTreeUtil.getChildOfType(this, YAMLValue.class); }
}
