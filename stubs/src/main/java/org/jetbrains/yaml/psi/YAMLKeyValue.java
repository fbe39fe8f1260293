// Stand-in for the YAML plug-in's YAMLKeyValue: `key: value` (a scalar on the line or a block below).
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.yaml.*;

public class YAMLKeyValue extends CompositePsiElement implements YAMLPsiElement {
  public YAMLKeyValue() { super(new IElementType("KEY_VALUE_PAIR")); }

  public PsiElement getKey() { return getFirstChild(); }
  public String getKeyText() { return unquote(getKey().getText()); }
  public String getName() { return getKeyText(); }
  public YAMLValue getValue() { return PsiTreeUtil.getChildOfType(this, YAMLValue.class); }
  public YAMLMapping getParentMapping() { return getParent() instanceof YAMLMapping mapping ? mapping : null; }

  /** Replaces everything after the colon with a block value on the next lines, indented by 2. */
  public void setValue(YAMLValue value) {
    while (getLastChild().getNode().getElementType() != YAMLTokenTypes.COLON) getLastChild().delete();
    addOnNewLine(this, YAMLUtil.getIndentToThisElement(this) + 2, value);
  }

  static void addOnNewLine(PsiElement parent, int indent, PsiElement element) {
    YAMLElementGenerator generator = YAMLElementGenerator.getInstance(parent.getProject());
    parent.add(generator.createEol());
    parent.add(generator.createIndent(indent));
    parent.add(element);
  }

  /**
   * Keys lose only matching outer quotes; escapes inside stay as written, unlike the YAML plug-in.
   */
  static String unquote(String text) { return text.replaceAll("^([\"'])(.*)\\1$", "$2"); }
}
