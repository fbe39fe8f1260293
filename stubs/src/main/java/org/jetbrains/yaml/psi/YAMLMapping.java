// Stand-in for the YAML plug-in's YAMLMapping: the key values of one indent level.
package org.jetbrains.yaml.psi;

import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.yaml.YAMLElementGenerator;
import org.jetbrains.yaml.YAMLUtil;

import java.util.List;

public class YAMLMapping extends YAMLValue {
  public YAMLMapping() {
    super("MAPPING");
  }

  public List<YAMLKeyValue> getKeyValues() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, YAMLKeyValue.class);
  }

  public YAMLKeyValue getKeyValueByKey(String keyText) {
    for (YAMLKeyValue keyValue : getKeyValues()) {
      if (keyValue.getKeyText().equals(keyText)) return keyValue;
    }
    return null;
  }

  /** Replaces the key value of the same key, or appends it on a new line at this mapping's indent. */
  public void putKeyValue(YAMLKeyValue keyValue) {
    YAMLKeyValue existing = getKeyValueByKey(keyValue.getKeyText());
    if (existing != null) {
      existing.replace(keyValue);
      return;
    }
    YAMLElementGenerator generator = YAMLElementGenerator.getInstance(getProject());
    int indent = YAMLUtil.getIndentToThisElement(this);
    add(generator.createEol());
    add(generator.createIndent(indent));
    add(keyValue);
  }
}
