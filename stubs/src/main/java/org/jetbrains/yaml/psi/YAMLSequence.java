// Stand-in for the YAML plug-in's YAMLSequence: a block sequence of `- ` items.
package org.jetbrains.yaml.psi;

import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class YAMLSequence extends YAMLValue {
  public YAMLSequence() { super("SEQUENCE"); }

  public List<YAMLSequenceItem> getItems() { return PsiTreeUtil.getChildrenOfTypeAsList(this, YAMLSequenceItem.class); }
}
