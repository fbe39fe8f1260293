// Stand-in for the YAML plug-in's YAMLKeyValue: `key: value` (key leaf, colon, a scalar on the line or a block below).
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.yaml.YAMLElementGenerator;
import org.jetbrains.yaml.YAMLTokenTypes;
import org.jetbrains.yaml.YAMLUtil;

public class YAMLKeyValue extends CompositePsiElement implements YAMLPsiElement {
  public YAMLKeyValue() {
    super(new IElementType("KEY_VALUE_PAIR"));
  }

  public PsiElement getKey() {
    PsiElement first = getFirstChild();
    return first != null && first.getNode().getElementType() == YAMLTokenTypes.SCALAR_KEY ? first : null;
  }

  public String getKeyText() {
    PsiElement key = getKey();
    return key == null ? "" : unquote(key.getText());
  }

  public String getName() {
    return getKeyText();
  }

  public YAMLValue getValue() {
    return PsiTreeUtil.getChildOfType(this, YAMLValue.class);
  }

  public YAMLMapping getParentMapping() {
    return getParent() instanceof YAMLMapping mapping ? mapping : null;
  }

  /** Replaces everything after the colon with a block value on the next lines, indented by 2. */
  public void setValue(YAMLValue value) {
    PsiElement colon = getKey().getNextSibling();
    while (colon.getNode().getElementType() != YAMLTokenTypes.COLON) colon = colon.getNextSibling();
    while (colon.getNextSibling() != null) colon.getNextSibling().delete();
    YAMLElementGenerator generator = YAMLElementGenerator.getInstance(getProject());
    add(generator.createEol());
    add(generator.createIndent(YAMLUtil.getIndentToThisElement(this) + 2));
    add(value);
  }

  static String unquote(String text) {
    return text.length() >= 2 && (text.charAt(0) == '"' || text.charAt(0) == '\'') && text.endsWith(text.substring(0, 1))
           ? text.substring(1, text.length() - 1) : text;
  }
}
